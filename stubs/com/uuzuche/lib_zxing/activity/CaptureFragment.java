// Stand-in for lib_zxing (not served): the QR scanner fragment. It shows the layout that
// CodeUtils.setFragmentArgs named; there is no camera here, so no frame is ever scanned: the
// AnalyzeCallback is kept for the frame's result and only a test's decoded frame calls it.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    /** Told the text of a decoded frame, or that a frame could not be decoded. */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }
}
