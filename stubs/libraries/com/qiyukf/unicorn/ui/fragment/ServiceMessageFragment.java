/* Plain stand-in for Qiyu customer service (not served): the chat page. */
package com.qiyukf.unicorn.ui.fragment;

import androidx.fragment.app.Fragment;

public class ServiceMessageFragment extends Fragment {
}
