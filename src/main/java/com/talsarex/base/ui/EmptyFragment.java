/*
 * A Fragment subclass with no members of its own.
 */
package com.talsarex.base.ui;

import androidx.fragment.app.Fragment;

public final class EmptyFragment extends Fragment {
}
