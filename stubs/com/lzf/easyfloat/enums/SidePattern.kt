// Stand-in for EasyFloat 1.x (not served): which screen side a dragged float sticks to.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** The left side, once the drag ends. */
    RESULT_LEFT
}
