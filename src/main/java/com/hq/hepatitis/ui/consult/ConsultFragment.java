/*
 * A fragment whose only job is to inflate the consult layout as its view; it holds no state and
 * runs no logic.
 */
package com.hq.hepatitis.ui.consult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hq.hepatitis.R;

public class ConsultFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflated view out of container, because the fragment manager
        // attaches it itself.
        return inflater.inflate(R.layout.fragment_consult, container, false);
    }

}
