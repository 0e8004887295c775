package com.dd121.orange.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's tab fragments.
 */
public class BaseFragment extends Fragment {
}
