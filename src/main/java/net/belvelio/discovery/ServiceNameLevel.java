/*
 * Five service-name levels, with ordinals from 0 for Domain through 4 for Subtype.
 */
package net.belvelio.discovery;

public enum ServiceNameLevel {
    Domain, Protocol, Application, Instance, Subtype;

    ServiceNameLevel() {
    }
}
