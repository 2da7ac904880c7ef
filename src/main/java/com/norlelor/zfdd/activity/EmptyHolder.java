/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.norlelor.zfdd.activity;

public final class EmptyHolder {
}
