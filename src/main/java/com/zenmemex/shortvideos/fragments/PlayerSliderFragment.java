package com.zenmemex.shortvideos.fragments;

import androidx.fragment.app.Fragment;

/**
 * A page of clips, one clip a page.
 */
public class PlayerSliderFragment extends Fragment {
}
