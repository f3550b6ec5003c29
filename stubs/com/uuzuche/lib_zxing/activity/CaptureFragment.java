// Stand-in for lib_zxing (not served): the QR scanner fragment. It shows the layout that
// CodeUtils.setFragmentArgs named; there is no camera here, so no frame is ever scanned and the
// AnalyzeCallback is not called.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    /** No frame is scanned here, so the callback would never be called. */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }
}
