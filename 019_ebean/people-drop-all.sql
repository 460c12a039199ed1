drop table if exists person;

