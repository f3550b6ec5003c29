// Stand-in for EasyFloat 1.x (not served): when an app float shows.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Only while the app is in the foreground. */
    FOREGROUND
}
