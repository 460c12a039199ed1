/*
 * Starts a Spring context with an embedded H2 database, Hibernate and a JPA repository marked as
 * the people data source, and checks that SpringJpaDataSourceProvider builds data sources from it.
 * handleId must receive a binding context before createNewDataSource asks for the same id. Its
 * second argument names a repository default method to use as the query; null, or a name with no
 * such method, reads all rows.
 */
package io.ixbelix.uibuilder.spring.data.jpa;

import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;
import io.ixbelix.uibuilder.data.api.annotations.TargetDataSource;
import io.ixbelix.uibuilder.data.api.exceptions.DataSourceNotFoundException;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Entity;
import javax.persistence.EntityManagerFactory;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.sql.DataSource;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

import static org.junit.jupiter.api.Assertions.*;

class SpringJpaDataSourceProviderTest {

    /**
     * Lombok supplies the accessors and both constructors. JPA needs the no-argument one, and the
     * test passes a null id to the other so the generator assigns one.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Entity(name = "Person")
    public static class Person {
        @Id
        @GeneratedValue
        private Long id;
        private String name;
        private int age;
    }

    /**
     * The name people here is the data source name the binding contexts below use.
     */
    @TargetDataSource(name = "people")
    public interface PersonRepository extends JpaRepository<Person, Long> {

        /**
         * A query method the provider can pick by its name. It keeps rows whose age is at least
         * 18, and its query is built without an entity manager of its own.
         */
        default JPAQuery<Person> adults() {
            PathBuilder<Person> person = new PathBuilder<>(Person.class, "Person");
            return new JPAQuery<Person>().from(person).where(person.getNumber("age", Integer.class).goe(18));
        }
    }

    @Configuration
    @EnableJpaRepositories(considerNestedRepositories = true, basePackageClasses = PersonRepository.class)
    @Import(SpringJpaDataSourceProvider.class)
    static class Application {

        @Bean
        public DataSource dataSource() {
            return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).build();
        }

        @Bean
        public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
            LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
            factory.setDataSource(dataSource);
            factory.setPackagesToScan(Person.class.getPackageName());
            HibernateJpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
            // DDL generation creates the Person table in the empty H2 database when the context
            // starts.
            vendorAdapter.setGenerateDdl(true);
            factory.setJpaVendorAdapter(vendorAdapter);
            return factory;
        }

        @Bean
        public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
            return new JpaTransactionManager(entityManagerFactory);
        }
    }

    /**
     * Each context names the people source, carries its own id and the single binding name, and is
     * committed before the provider receives it.
     */
    private static DataSourceBindingContext bindings(String id) {
        DataSourceBindingContext bindings = new DataSourceBindingContext();
        bindings.setDataSourceName("people");
        bindings.setDataSourceId(id);
        bindings.getBindings().add("name");
        bindings.commit();
        return bindings;
    }

    private static List<String> names(SpringJpaDataSource<Person> dataSource) {
        return dataSource.fetchItems().stream().map(Person::getName).sorted().collect(Collectors.toList());
    }

    @Test
    @SuppressWarnings("unchecked")
    void providerBuildsDataSourcesOfTheNamedRepository() {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Application.class)) {
            // Ann is 30 and Tim 12, so the adults query and the unfiltered one give different
            // results.
            context.getBean(PersonRepository.class).saveAll(List.of(new Person(null, "Ann", 30), new Person(null, "Tim", 12)));
            SpringJpaDataSourceProvider<Person> provider = context.getBean(SpringJpaDataSourceProvider.class);
            DataSourceBindingContext all = bindings("all");
            // A null query name uses no method, so the all id reads every row.
            provider.handleId(all, null);
            provider.handleId(bindings("adults"), "adults");
            // handleId accepts an unknown method name, and that id later reads all rows.
            provider.handleId(bindings("unknown"), "noSuchQuery");

            SpringJpaDataSource<Person> dataSource = provider.createNewDataSource("all", null);
            assertEquals(List.of("Ann", "Tim"), names(dataSource));
            // The key paths come from the entity's @Id field, id.
            assertEquals(List.of("id"), dataSource.getKeyPaths());
            // The data source holds the very context object that was passed to handleId for its
            // id.
            assertSame(all, dataSource.getBindings());
            assertEquals(List.of("Ann"), names(provider.createNewDataSource("adults", "adults")));
            assertEquals(List.of("Ann", "Tim"), names(provider.createNewDataSource("unknown", "noSuchQuery")));
            // An id never given to handleId has no data source, so DataSourceNotFoundException is
            // thrown.
            assertThrows(DataSourceNotFoundException.class, () -> provider.createNewDataSource("missing", null));
        }
    }
}
