create table person (
  id                            bigint auto_increment not null,
  name                          varchar(255),
  age                           integer not null,
  constraint pk_person primary key (id)
);

