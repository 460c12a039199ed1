/*
 * Starts a Spring context with an in-memory H2 database, an Ebean server and a repository marked
 * as the people data source. It then checks the data sources the provider builds for the ids
 * handed to it. Rows, key paths and bindings come from that repository. A named default query
 * narrows the rows when the repository has one, and an unmatched name falls back to all rows. An
 * id never registered throws.
 */
package io.ixbelix.uibuilder.spring.data.ebean;

import io.ebean.EbeanServer;
import io.ebean.EbeanServerFactory;
import io.ebean.Query;
import io.ebean.config.ServerConfig;
import io.ebean.spring.txn.SpringJdbcTransactionManager;
import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;
import io.ixbelix.uibuilder.data.api.annotations.TargetDataSource;
import io.ixbelix.uibuilder.data.api.exceptions.DataSourceNotFoundException;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Entity;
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
import org.springframework.data.ebean.repository.EbeanRepository;
import org.springframework.data.ebean.repository.config.EnableEbeanRepositories;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The annotation names the data source people, which the bindings built below refer to by name.
 */
@TargetDataSource(name = "people")
interface PersonRepository extends EbeanRepository<SpringEbeanDataSourceProviderTest.Person, Long> {

    /**
     * A default method the provider reaches by its name as a default query; it keeps rows with age
     * 18 or more.
     */
    default Query<SpringEbeanDataSourceProviderTest.Person> adults() {
        return db().find(SpringEbeanDataSourceProviderTest.Person.class).where().ge("age", 18).query();
    }
}

class SpringEbeanDataSourceProviderTest {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Entity
    public static class Person {
        @Id
        private Long id;
        private String name;
        private int age;
    }

    @Configuration
    @EnableEbeanRepositories(basePackageClasses = PersonRepository.class)
    @Import(SpringEbeanDataSourceProvider.class)
    static class Application {

        @Bean
        public DataSource dataSource() {
            return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).build();
        }

        @Bean
        public DataSourceTransactionManager transactionManager(DataSource dataSource) {
            return new DataSourceTransactionManager(dataSource);
        }

        @Bean
        public EbeanServer ebeanServer(DataSource dataSource) {
            ServerConfig config = new ServerConfig();
            // The schema for Person is generated and run at start-up, so the H2 database has its
            // table before the repository saves.
            config.setName("people");
            config.setDataSource(dataSource);
            // Ebean takes part in Spring's JDBC transactions instead of managing its own.
            config.setExternalTransactionManager(new SpringJdbcTransactionManager());
            config.addClass(Person.class);
            config.setDdlGenerate(true);
            config.setDdlRun(true);
            return EbeanServerFactory.create(config);
        }
    }

    /**
     * Bindings for the people data source under the given id, which createNewDataSource later
     * looks up.
     */
    private static DataSourceBindingContext bindings(String id) {
        DataSourceBindingContext bindings = new DataSourceBindingContext();
        bindings.setDataSourceName("people");
        bindings.setDataSourceId(id);
        return bindings;
    }

    private static List<String> names(SpringEbeanDataSource<Person> dataSource) {
        return dataSource.fetchItems().stream().map(Person::getName).sorted().collect(Collectors.toList());
    }

    @Test
    @SuppressWarnings("unchecked")
    void providerBuildsDataSourcesOfTheNamedRepository() {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Application.class)) {
            // Ann is 30 and Tim is 12, so the adults query keeps only Ann.
            context.getBean(PersonRepository.class).saveAll(Arrays.asList(new Person(1L, "Ann", 30), new Person(2L, "Tim", 12)));
            SpringEbeanDataSourceProvider<Person> provider = context.getBean(SpringEbeanDataSourceProvider.class);
            DataSourceBindingContext all = bindings("all");
            // Each id is registered with its query name; the unknown id names a query the
            // repository lacks.
            provider.handleId(all, null);
            provider.handleId(bindings("adults"), "adults");
            provider.handleId(bindings("unknown"), "noSuchQuery");

            SpringEbeanDataSource<Person> dataSource = provider.createNewDataSource("all", null);
            assertEquals(Arrays.asList("Ann", "Tim"), names(dataSource));
            assertEquals(Arrays.asList("id"), dataSource.getKeyPaths());
            // The data source keeps a binding context equal to the one registered for all.
            assertEquals(all, dataSource.getBindings());
            assertEquals(Arrays.asList("Ann"), names(provider.createNewDataSource("adults", "adults")));
            // The unmatched query name noSuchQuery yields all rows rather than an error.
            assertEquals(Arrays.asList("Ann", "Tim"), names(provider.createNewDataSource("unknown", "noSuchQuery")));
            // An id never passed to handleId has no data source, so creating one throws.
            assertThrows(DataSourceNotFoundException.class, () -> provider.createNewDataSource("missing", null));
        }
    }
}
