/*
 * Inflates item_news and binds its FrameLayout root to a clickable card, three plain View stubs
 * and three text views for the title, date and content. Both inflate overloads end in bind, which
 * resolves the seven children one by one and either returns a holder with all of them set or
 * throws naming the first absent ID.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView clickRoot;

  /**
   * The three stubs are declared as plain View, so any view type placed under these IDs in the
   * layout binds without a cast failure.
   */
  @NonNull
  public final View stubDividerBottom;

  @NonNull
  public final View stubDividerTop;

  @NonNull
  public final View stubFrame;

  @NonNull
  public final MaterialTextView textNewsContent;

  @NonNull
  public final MaterialTextView textNewsDate;

  @NonNull
  public final MaterialTextView textNewsTitle;

  private ItemNewsBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView clickRoot,
      @NonNull View stubDividerBottom, @NonNull View stubDividerTop, @NonNull View stubFrame,
      @NonNull MaterialTextView textNewsContent, @NonNull MaterialTextView textNewsDate,
      @NonNull MaterialTextView textNewsTitle) {
    this.rootView = rootView;
    this.clickRoot = clickRoot;
    this.stubDividerBottom = stubDividerBottom;
    this.stubDividerTop = stubDividerTop;
    this.stubFrame = stubFrame;
    this.textNewsContent = textNewsContent;
    this.textNewsDate = textNewsDate;
    this.textNewsTitle = textNewsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout parameters from the parent
    // without attaching it; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return and lands on the throw, carrying the ID
    // of whichever lookup failed. If stubFrame were absent, clickRoot and both dividers would be
    // found first, id would become R.id.stubFrame, and the text views would never be searched.
    missingId: {
      MaterialCardView clickRoot = ViewBindings.findChildViewById(rootView, R.id.clickRoot);
      if (clickRoot == null) {
        id = R.id.clickRoot;
        break missingId;
      }

      View stubDividerBottom = ViewBindings.findChildViewById(rootView, R.id.stubDividerBottom);
      if (stubDividerBottom == null) {
        id = R.id.stubDividerBottom;
        break missingId;
      }

      View stubDividerTop = ViewBindings.findChildViewById(rootView, R.id.stubDividerTop);
      if (stubDividerTop == null) {
        id = R.id.stubDividerTop;
        break missingId;
      }

      View stubFrame = ViewBindings.findChildViewById(rootView, R.id.stubFrame);
      if (stubFrame == null) {
        id = R.id.stubFrame;
        break missingId;
      }

      MaterialTextView textNewsContent = ViewBindings.findChildViewById(rootView, R.id.textNewsContent);
      if (textNewsContent == null) {
        id = R.id.textNewsContent;
        break missingId;
      }

      MaterialTextView textNewsDate = ViewBindings.findChildViewById(rootView, R.id.textNewsDate);
      if (textNewsDate == null) {
        id = R.id.textNewsDate;
        break missingId;
      }

      MaterialTextView textNewsTitle = ViewBindings.findChildViewById(rootView, R.id.textNewsTitle);
      if (textNewsTitle == null) {
        id = R.id.textNewsTitle;
        break missingId;
      }

      // The root cast happens only after all seven children are found, so a wrong root type
      // surfaces as ClassCastException only when no ID is missing.
      return new ItemNewsBinding((FrameLayout) rootView, clickRoot, stubDividerBottom,
          stubDividerTop, stubFrame, textNewsContent, textNewsDate, textNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
