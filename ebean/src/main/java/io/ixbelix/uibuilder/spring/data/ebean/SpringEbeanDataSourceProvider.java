/*
 * Spring component that exposes Ebean repositories annotated with TargetDataSource as data
 * sources. lateInit indexes the annotated repository classes by the annotation's name.
 * createNewDataSource resolves an id to one of those repositories, derives its entity class and
 * key paths, and builds two query suppliers: one that prefers a named repository method and one
 * that always starts from a plain entity query. Both are wrapped, with the registered binding
 * context, into a SpringEbeanDataSource.
 */
package io.ixbelix.uibuilder.spring.data.ebean;

import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;
import io.ixbelix.uibuilder.data.api.annotations.TargetDataSource;
import io.ixbelix.uibuilder.data.api.exceptions.DataSourceNotFoundException;
import io.ixbelix.uibuilder.spring.data.IdHandler;
import io.ixbelix.uibuilder.spring.data.SpringCommonDataSourceProvider;
import io.ebean.Query;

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

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.ebean.repository.EbeanRepository;
import org.springframework.stereotype.Component;

@Component
public class SpringEbeanDataSourceProvider<T> extends SpringCommonDataSourceProvider<SpringEbeanDataSource<T>, EbeanRepository<T, ?>> implements IdHandler {

    private static final Logger log = LoggerFactory.getLogger(SpringEbeanDataSourceProvider.class);

    @Autowired
    public SpringEbeanDataSourceProvider(ApplicationContext applicationContext) {
        super(applicationContext);
    }

    @Override
    public Set<Class<? extends Annotation>> getInterestedAnnotationTypes() {
        return Collections.singleton(TargetDataSource.class);
    }

    @Override
    protected void lateInit() {
        // Classes that are not EbeanRepository subtypes are dropped; Collectors.toMap throws
        // IllegalStateException if two repositories declare the same TargetDataSource name.
        dataSourceRepositories = Collections.unmodifiableMap((Map) getAnnotatedClasses()
            .getOrDefault(TargetDataSource.class, Collections.emptySet()).stream()
            .filter(EbeanRepository.class::isAssignableFrom)
            .map(repoClass -> Pair.of(repoClass.getAnnotation(TargetDataSource.class), (Class<? extends EbeanRepository<?, ?>>) repoClass))
            .collect(Collectors.toMap(pair -> pair.getKey().name(), Function.identity())) );
    }

    @Override
    public SpringEbeanDataSource createNewDataSource(String dataSourceId, @Nullable String optionalDefaultQueryName) {
        Optional<Pair<TargetDataSource, Class<? extends EbeanRepository<T, ?>>>> targetDSRepo = findDataSourceNameById(dataSourceId);
        return targetDSRepo
            .map(repo -> {
                // A repository whose entity class cannot be derived fails with
                // IllegalStateException rather than producing a data source without a type.
                Class<?> entityType = tryToFindEntityClassByRepositoryClass(repo.getValue())
                    .orElseThrow(IllegalStateException::new);
                Supplier<Query<?>> query = buildQuerySupplier(optionalDefaultQueryName, repo, entityType);
                // Passing null makes this supplier skip the named-method lookup, so it always
                // yields a fresh createQuery for the entity.
                Supplier<Query<?>> queryBase = buildQuerySupplier(null, repo, entityType);
                List<String> keyPaths = getKeyPaths(repo.getKey(), entityType);
                DataSourceBindingContext bindings = registeredBindingContexts.get(createBindingsKey(dataSourceId, optionalDefaultQueryName));
                return new SpringEbeanDataSource<>(bindings, keyPaths, entityType, query, queryBase);
            }).orElseThrow(() -> new DataSourceNotFoundException("Couldn't find data source with id:" + dataSourceId + " name: " + idToDataSourceName.get(dataSourceId)));
    }

    private Supplier<Query<?>> buildQuerySupplier(@Nullable String optionalDefaultQueryName, Pair<TargetDataSource, Class<? extends EbeanRepository<T, ?>>> targetDSRepo, Class<?> entityType) {
        // The repository bean is fetched once, when the supplier is built, and reused on every
        // call to the supplier.
        EbeanRepository<T, ?> repository = applicationContext.getBean(targetDSRepo.getValue());
        // orElse is evaluated eagerly, so each call creates an entity query even when the named
        // method succeeds. The fallback applies when the name is null or the lookup returns empty.
        return () -> Optional.ofNullable(optionalDefaultQueryName)
            .flatMap(defaultQuery -> tryToFindQueryByMethodNameInRepository(repository, defaultQuery))
            .orElse(repository.db().createQuery(entityType));
    }

    private Optional<Query<?>> tryToFindQueryByMethodNameInRepository(EbeanRepository<T, ?> repository, String methodName) {
        try {
            // getDeclaredMethod only finds zero-argument methods declared on the repository's
            // runtime class itself, not inherited ones.
            Object methodResult = repository.getClass().getDeclaredMethod(methodName).invoke(repository);
            // A non-Query or null result is logged and treated like a missing method, so the
            // caller falls back to the plain query.
            if (methodResult instanceof Query) {
                return Optional.of((Query<?>) methodResult);
            } else {
                log.error("Query type not supported:" + (methodResult == null ? null : methodResult.getClass()));
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            log.error(e.getMessage(), e);
        }
        return Optional.empty();
    }

}
