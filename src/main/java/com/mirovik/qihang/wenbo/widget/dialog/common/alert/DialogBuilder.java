package com.mirovik.qihang.wenbo.widget.dialog.common.alert;

/**
 * 提示框构建入口
 */
public class DialogBuilder {

    /**
     * 单按钮提示框（{@link GNAlertDialog}）的构建器
     */
    public static class AlertDialogBuilder extends GNAlertDialog.Builder {
    }
}
