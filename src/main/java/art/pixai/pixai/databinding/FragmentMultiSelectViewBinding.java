/*
 * Turns the fragment_multi_select_view layout into an object with typed view fields. inflate
 * builds the tree and hands it to bind, which checks seven IDs one after another and fails on the
 * first that is absent. The rootContainer field differs from the others: it is not looked up but
 * is the root FrameLayout itself. As a result, rootContainer and getRoot always return the same
 * view.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMultiSelectViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton funcMultiModeAction;

  @NonNull
  public final MaterialButton funcMultiModeCancel;

  @NonNull
  public final LinearLayoutCompat groupMultiMode;

  @NonNull
  public final RecyclerView listContainer;

  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Declared as plain View, so callers reach only View methods unless they cast it themselves.
   */
  @NonNull
  public final View stubFrame;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialTextView textSelectCount;

  private FragmentMultiSelectViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton funcMultiModeAction, @NonNull MaterialButton funcMultiModeCancel,
      @NonNull LinearLayoutCompat groupMultiMode, @NonNull RecyclerView listContainer,
      @NonNull FrameLayout rootContainer, @NonNull View stubFrame,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialTextView textSelectCount) {
    this.rootView = rootView;
    this.funcMultiModeAction = funcMultiModeAction;
    this.funcMultiModeCancel = funcMultiModeCancel;
    this.groupMultiMode = groupMultiMode;
    this.listContainer = listContainer;
    this.rootContainer = rootContainer;
    this.stubFrame = stubFrame;
    this.swipeRefresh = swipeRefresh;
    this.textSelectCount = textSelectCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes have nothing to build params from until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value bound below is the new root and not the parent;
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_multi_select_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiSelectViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once the block is left early it holds the ID of the missing
    // view.
    int id;
    missingId: {
      id = R.id.funcMultiModeAction;
      MaterialButton funcMultiModeAction = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiModeAction == null) {
        break missingId;
      }

      id = R.id.funcMultiModeCancel;
      MaterialButton funcMultiModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiModeCancel == null) {
        break missingId;
      }

      id = R.id.groupMultiMode;
      LinearLayoutCompat groupMultiMode = ViewBindings.findChildViewById(rootView, id);
      if (groupMultiMode == null) {
        break missingId;
      }

      id = R.id.listContainer;
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // No lookup is made for this one: the root itself is cast to FrameLayout, so a root of
      // another type throws ClassCastException here. This happens only after the first four
      // lookups have succeeded.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.stubFrame;
      View stubFrame = ViewBindings.findChildViewById(rootView, id);
      if (stubFrame == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textSelectCount;
      MaterialTextView textSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectCount == null) {
        break missingId;
      }

      return new FragmentMultiSelectViewBinding((FrameLayout) rootView, funcMultiModeAction,
          funcMultiModeCancel, groupMultiMode, listContainer, rootContainer, stubFrame,
          swipeRefresh, textSelectCount);
    }
    // Example: if the first four views exist but stubFrame does not, id equals R.id.stubFrame, and
    // getResourceName turns it into a name in the form package:id/stubFrame for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
