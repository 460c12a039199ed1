/*
 * Turns Spring Data JPA repositories marked with TargetDataSource into SpringJpaDataSource
 * instances. lateInit indexes the marked repository classes by the annotation's name.
 * createNewDataSource resolves a data source id to one of those repositories, derives its entity
 * class, entity manager and key paths, and builds two query suppliers. A supplier returns either
 * the JPAQuery from a no-argument repository method, cloned onto the entity manager, or a plain
 * select over the entity path.
 */
package io.ixbelix.uibuilder.spring.data.jpa;

import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;
import io.ixbelix.uibuilder.data.api.annotations.TargetDataSource;
import io.ixbelix.uibuilder.data.api.exceptions.DataSourceNotFoundException;
import io.ixbelix.uibuilder.spring.data.IdHandler;
import io.ixbelix.uibuilder.spring.data.SpringCommonDataSourceProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.jpa.repository.JpaContext;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Component;

@Component
public class SpringJpaDataSourceProvider<T> extends SpringCommonDataSourceProvider<SpringJpaDataSource<T>, JpaRepository<T, ?>> implements IdHandler {

    private static final Logger log = LoggerFactory.getLogger(SpringJpaDataSourceProvider.class);

    private final JpaContext jpaContext;

    @Override
    public Set<Class<? extends Annotation>> getInterestedAnnotationTypes() {
        return Collections.singleton(TargetDataSource.class);
    }

    @Override
    protected void lateInit() {
        // Only classes assignable to JpaRepository are kept, each paired with its annotation and
        // keyed by the annotation's name. Two repositories sharing a name make Collectors.toMap
        // throw IllegalStateException. The raw Map cast bridges the Pair values to the field's
        // declared type.
        this.dataSourceRepositories = Collections.unmodifiableMap((Map)
            getAnnotatedClasses().getOrDefault(TargetDataSource.class, Collections.emptySet()).stream()
                .filter(JpaRepository.class::isAssignableFrom)
                .map(repoClass -> Pair.of(repoClass.getAnnotation(TargetDataSource.class), repoClass))
                .collect(Collectors.toMap(pair -> pair.getKey().name(), Function.identity()))
        );
    }

    @Autowired
    public SpringJpaDataSourceProvider(ApplicationContext applicationContext, JpaContext jpaContext) {
        super(applicationContext);
        this.jpaContext = jpaContext;
    }

    private Optional<JPAQuery<?>> tryToFindQueryByMethodNameInRepository(JpaRepository<?, ?> repository, String methodName) {
        try {
            // getDeclaredMethod finds only parameterless methods declared directly on the
            // repository object's runtime class, not inherited ones. Any lookup or invocation
            // failure is logged and turns into an empty result, so the caller falls back to the
            // plain query.
            Object methodResult = repository.getClass().getDeclaredMethod(methodName).invoke(repository);
            if (methodResult instanceof JPAQuery) {
                return Optional.of((JPAQuery<?>) methodResult);
            } else {
                // A null result or any non-JPAQuery result is logged rather than thrown, and it
                // also ends in the empty result.
                log.error("Query type not supported:" + (methodResult == null ? null : methodResult.getClass()));
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException  e) {
            log.error(e.getMessage(), e);
        }
        return Optional.empty();
    }

    @Override
    public SpringJpaDataSource<T> createNewDataSource(@NotNull String dataSourceId, @Nullable String optionalDefaultQueryName) {
        return findDataSourceNameById(dataSourceId)
            .map(repo -> {
                // Bindings are looked up by a key built from both the id and the query name, so
                // the same id with a different query name uses a separate entry.
                DataSourceBindingContext bindings = registeredBindingContexts.get(createBindingsKey(dataSourceId, optionalDefaultQueryName));
                // If no entity class can be derived from the repository class, creation fails with
                // IllegalStateException.
                Class<T> entityType = (Class<T>) tryToFindEntityClassByRepositoryClass(repo.getValue()).orElseThrow(IllegalStateException::new);
                PathBuilder<?> queryPath = new PathBuilder<>(entityType, entityType.getSimpleName());
                EntityManager entityManager = jpaContext.getEntityManagerByManagedType(entityType);
                Supplier<JPAQuery<?>> query = buildJpaQuerySupplier(optionalDefaultQueryName, repo, entityManager, queryPath);
                // The base supplier always passes null as the query name, so it is the unfiltered
                // select over the entity. For a query name of "active", query tries the
                // repository's active() method, while base stays a plain from(Entity) query.
                Supplier<JPAQuery<?>> base = buildJpaQuerySupplier(null, repo, entityManager, queryPath);
                List<String> keyPaths = getKeyPaths(repo.getKey(), entityType);
                return new SpringJpaDataSource<>(bindings, queryPath, keyPaths, entityType, query, base);
            })
            .orElseThrow(() -> new DataSourceNotFoundException("Couldn't find data source with  id:" + dataSourceId + " name: " + idToDataSourceName.get(dataSourceId)));
    }

    private Supplier<JPAQuery<?>> buildJpaQuerySupplier(@Nullable String optionalDefaultQueryName, Pair<TargetDataSource, Class<? extends JpaRepository<T, ?>>> targetDSRepo,
                                                        EntityManager entityManager, PathBuilder<?> queryPath) {
        // The repository bean is resolved once, when the supplier is built, and is not looked up
        // again on each call.
        JpaRepository<?, ?> repository = applicationContext.getBean(targetDSRepo.getValue());
        // Every get() builds a fresh query. A named query is cloned onto this entity manager
        // instead of being shared.
        return () -> Optional.ofNullable(optionalDefaultQueryName)
            .flatMap(defaultQuery -> tryToFindQueryByMethodNameInRepository(repository, defaultQuery)
                .<JPAQuery<?>>map(query -> query.clone(entityManager)))
            .orElse(new JPAQuery<>(entityManager).from(queryPath));
    }
}
