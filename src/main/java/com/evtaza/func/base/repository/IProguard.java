/*
 * Implemented by beans such as FuncKitTestItem, which decide availability from their own fields.
 */
package com.evtaza.func.base.repository;

/**
 * A bean that can tell whether its content is usable; CheckUtils.checkBean asks it.
 */
public interface IProguard {
    boolean isAvailable();
}
