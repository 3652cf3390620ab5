/*
 * Holds direct references to the views of the item_lora_detail_header layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds every required child by id in a fixed order and gives them all to the private
 * constructor. bind can also be called on its own for a tree inflated elsewhere. Each instance is
 * fixed after construction and wraps the exact root view passed to bind.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.GenerationModelMarkView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every public field is final and non-null once an instance exists, so holders can use them
 * without null checks; a tree lacking any of the sixteen looked-up views yields no instance at
 * all.
 */
public final class ItemLoraDetailHeaderBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as given rather than searched for by id; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton funcEdit;

  @NonNull
  public final MaterialButton funcUse;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to every view it references, so
   * those views show or hide together.
   */
  @NonNull
  public final Group groupDescription;

  /**
   * Also a Group, so one visibility change reaches every view it references.
   */
  @NonNull
  public final Group groupTriggerWords;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View hoverImageBottom;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton likeBtn;

  @NonNull
  public final MaterialTextView stubTextLoraUse;

  @NonNull
  public final GenerationModelMarkView stubTypeMark;

  @NonNull
  public final MaterialTextView textLoraUse;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvDescriptionContent;

  @NonNull
  public final MaterialTextView tvDescriptionTitle;

  @NonNull
  public final MaterialTextView tvStubArtworkMadeBy;

  @NonNull
  public final MaterialTextView tvTriggerWordsContent;

  @NonNull
  public final MaterialTextView tvTriggerWordsTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores its
   * arguments without checking them.
   */
  private ItemLoraDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton funcEdit, @NonNull MaterialButton funcUse,
      @NonNull Group groupDescription, @NonNull Group groupTriggerWords,
      @NonNull View hoverImageBottom, @NonNull AppCompatImageView image,
      @NonNull MaterialButton likeBtn, @NonNull MaterialTextView stubTextLoraUse,
      @NonNull GenerationModelMarkView stubTypeMark, @NonNull MaterialTextView textLoraUse,
      @NonNull MaterialTextView title, @NonNull MaterialTextView tvDescriptionContent,
      @NonNull MaterialTextView tvDescriptionTitle, @NonNull MaterialTextView tvStubArtworkMadeBy,
      @NonNull MaterialTextView tvTriggerWordsContent,
      @NonNull MaterialTextView tvTriggerWordsTitle) {
    this.rootView = rootView;
    this.funcEdit = funcEdit;
    this.funcUse = funcUse;
    this.groupDescription = groupDescription;
    this.groupTriggerWords = groupTriggerWords;
    this.hoverImageBottom = hoverImageBottom;
    this.image = image;
    this.likeBtn = likeBtn;
    this.stubTextLoraUse = stubTextLoraUse;
    this.stubTypeMark = stubTypeMark;
    this.textLoraUse = textLoraUse;
    this.title = title;
    this.tvDescriptionContent = tvDescriptionContent;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvStubArtworkMadeBy = tvStubArtworkMadeBy;
    this.tvTriggerWordsContent = tvTriggerWordsContent;
    this.tvTriggerWordsTitle = tvTriggerWordsTitle;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes in the XML are not applied.
   */
  @NonNull
  public static ItemLoraDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise; a non-null parent still supplies layout params even when not attaching.
   */
  @NonNull
  public static ItemLoraDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_lora_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants, not rootView itself. rootView must be a ConstraintLayout, or the cast at
   * construction throws ClassCastException. A child of the wrong class at an id throws
   * ClassCastException at its assignment instead of the missing-view error.
   */
  @NonNull
  public static ItemLoraDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // id always holds the id of the lookup in progress. For example, if funcEdit is found but
    // funcUse is not, the break leaves id equal to R.id.funcUse, and no later lookup runs.
    missingId: {
      id = R.id.funcEdit;
      MaterialButton funcEdit = ViewBindings.findChildViewById(rootView, id);
      if (funcEdit == null) {
        break missingId;
      }

      id = R.id.funcUse;
      MaterialButton funcUse = ViewBindings.findChildViewById(rootView, id);
      if (funcUse == null) {
        break missingId;
      }

      id = R.id.groupDescription;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.groupTriggerWords;
      Group groupTriggerWords = ViewBindings.findChildViewById(rootView, id);
      if (groupTriggerWords == null) {
        break missingId;
      }

      id = R.id.hoverImageBottom;
      View hoverImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (hoverImageBottom == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.stubTextLoraUse;
      MaterialTextView stubTextLoraUse = ViewBindings.findChildViewById(rootView, id);
      if (stubTextLoraUse == null) {
        break missingId;
      }

      id = R.id.stubTypeMark;
      GenerationModelMarkView stubTypeMark = ViewBindings.findChildViewById(rootView, id);
      if (stubTypeMark == null) {
        break missingId;
      }

      id = R.id.textLoraUse;
      MaterialTextView textLoraUse = ViewBindings.findChildViewById(rootView, id);
      if (textLoraUse == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescriptionContent;
      MaterialTextView tvDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionContent == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      MaterialTextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvStubArtworkMadeBy;
      MaterialTextView tvStubArtworkMadeBy = ViewBindings.findChildViewById(rootView, id);
      if (tvStubArtworkMadeBy == null) {
        break missingId;
      }

      id = R.id.tvTriggerWordsContent;
      MaterialTextView tvTriggerWordsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerWordsContent == null) {
        break missingId;
      }

      id = R.id.tvTriggerWordsTitle;
      MaterialTextView tvTriggerWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerWordsTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ItemLoraDetailHeaderBinding((ConstraintLayout) rootView, funcEdit, funcUse,
          groupDescription, groupTriggerWords, hoverImageBottom, image, likeBtn, stubTextLoraUse,
          stubTypeMark, textLoraUse, title, tvDescriptionContent, tvDescriptionTitle,
          tvStubArtworkMadeBy, tvTriggerWordsContent, tvTriggerWordsTitle);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a missing funcUse
    // yields a name ending in id/funcUse.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to a fixed prefix and thrown as an unchecked NullPointerException, so
    // callers need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
