// Stand-in for the maker's event bus (gpollo runtime): the thread a binding delivers on.
package com.mirovik.core.annotations.entity;

public enum ThreadMode {
    MAIN
}
