package io.ixbelix.uibuilder.spring.data;

import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;
import io.ixbelix.uibuilder.data.api.annotations.TargetDataSource;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.GenericTypeResolver;
import org.springframework.data.repository.Repository;
import org.springframework.util.ClassUtils;

/**
 * Base of the Spring Data data source providers: once the context is up, it finds the
 * repositories annotated for the data sources; it keeps the binding context of each data source id
 * handed to it and builds the data sources for those ids.
 *
 * @param <DS>   the data source type built
 * @param <REPO> the repository type served
 */
public abstract class SpringCommonDataSourceProvider<DS, REPO> implements ApplicationListener<ContextRefreshedEvent> {

    private static final String ID_ANNOTATION = "javax.persistence.Id";

    protected final ApplicationContext applicationContext;
    protected Map<String, Pair<TargetDataSource, Class<? extends REPO>>> dataSourceRepositories = Collections.emptyMap();
    protected final Map<String, DataSourceBindingContext> registeredBindingContexts = new ConcurrentHashMap<>();
    protected final Map<String, String> idToDataSourceName = new ConcurrentHashMap<>();

    protected SpringCommonDataSourceProvider(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public abstract Set<Class<? extends Annotation>> getInterestedAnnotationTypes();

    /**
     * Fills dataSourceRepositories once the context is up.
     */
    protected abstract void lateInit();

    public abstract DS createNewDataSource(String dataSourceId, @Nullable String optionalDefaultQueryName);

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        if (event.getApplicationContext() == applicationContext) {
            lateInit();
        }
    }

    public void handleId(DataSourceBindingContext bindingContext, @Nullable String queryName) {
        idToDataSourceName.put(bindingContext.getDataSourceId(), bindingContext.getDataSourceName());
        registeredBindingContexts.put(createBindingsKey(bindingContext.getDataSourceId(), queryName), bindingContext);
    }

    /**
     * The classes of the context's beans that carry each interested annotation: for a repository,
     * its annotated interface.
     */
    protected Map<Class<? extends Annotation>, Set<Class<?>>> getAnnotatedClasses() {
        Map<Class<? extends Annotation>, Set<Class<?>>> annotatedClasses = new HashMap<>();
        for (Class<? extends Annotation> annotationType : getInterestedAnnotationTypes()) {
            Set<Class<?>> classes = new LinkedHashSet<>();
            for (String beanName : applicationContext.getBeanNamesForAnnotation(annotationType)) {
                Class<?> beanType = applicationContext.getType(beanName);
                Stream.concat(Stream.of(beanType), ClassUtils.getAllInterfacesForClassAsSet(beanType).stream())
                    .filter(type -> type.isAnnotationPresent(annotationType))
                    .forEach(classes::add);
            }
            annotatedClasses.put(annotationType, classes);
        }
        return annotatedClasses;
    }

    protected Optional<Pair<TargetDataSource, Class<? extends REPO>>> findDataSourceNameById(String dataSourceId) {
        return Optional.ofNullable(idToDataSourceName.get(dataSourceId)).map(dataSourceRepositories::get);
    }

    /**
     * The entity type a repository is declared for.
     */
    protected Optional<Class<?>> tryToFindEntityClassByRepositoryClass(Class<?> repositoryClass) {
        return Optional.ofNullable(GenericTypeResolver.resolveTypeArguments(repositoryClass, Repository.class))
            .map(typeArguments -> typeArguments[0]);
    }

    /**
     * The names of the entity's id fields, its superclasses' included.
     */
    protected List<String> getKeyPaths(TargetDataSource targetDataSource, Class<?> entityType) {
        List<String> keyPaths = new ArrayList<>();
        for (Class<?> type = entityType; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Stream.of(field.getAnnotations()).anyMatch(annotation -> annotation.annotationType().getName().equals(ID_ANNOTATION))) {
                    keyPaths.add(field.getName());
                }
            }
        }
        return keyPaths;
    }

    protected String createBindingsKey(String dataSourceId, @Nullable String queryName) {
        return dataSourceId + "#" + queryName;
    }
}
