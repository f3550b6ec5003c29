/*
 * Gesture states for sticker editing; NONE stands for no editing action.
 */
package com.mirovik.qihang.wenbo.widget.sticker.enums;

/**
 * 贴纸编辑时当前手势的作用
 */
public enum EditorMode {
    NONE, MOVE, SCALE, ROTATE
}
