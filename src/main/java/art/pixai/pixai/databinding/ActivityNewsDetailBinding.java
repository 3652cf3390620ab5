/*
 * Gives typed access to the activity_news_detail layout, whose root is a NestedScrollView. inflate
 * builds the tree, and bind looks up the two text views below that root: the content text and the
 * title. getRoot returns the scroll view. bind throws when either text view is missing, so a
 * binding always holds both.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Typed handles for activity_news_detail: the news title and its Markdown text.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView textContent;

  @NonNull
  public final MaterialTextView title;

  private ActivityNewsDetailBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView textContent, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent but does not attach the view. The addView call
    // below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Content text is checked before the title, so when both are missing the exception names
    // text_content.
    missingId: {
      id = R.id.text_content;
      MaterialTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike most screens here, the root is a NestedScrollView, and the cast fails for any other
      // root type.
      return new ActivityNewsDetailBinding((NestedScrollView) rootView, textContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
