/*
 * Binds the item_fragment_header layout to typed references for its root and eighteen child views.
 * A caller gets an instance in one of two ways: call inflate, which inflates the layout and then
 * passes the root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each child by id in a fixed order and builds the instance only when every lookup succeeds.
 * Callers then reach each view through a final field instead of repeating findViewById. If any id
 * is missing, binding stops with a NullPointerException that names the missing id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field is
 * known to be non-null once construction returns.
 */
public final class ItemFragmentHeaderBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot, so the ViewBinding contract hands back the
   * layout's root typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * anchorSort and each public view field below are assigned once, in the constructor, from the
   * view that bind found. None can be null, because bind throws before constructing if any lookup
   * fails.
   */
  @NonNull
  public final View anchorSort;

  @NonNull
  public final AppCompatImageView bgHeader;

  @NonNull
  public final View bgHover;

  @NonNull
  public final MaterialCardView clickSort;

  @NonNull
  public final MaterialButton funcCharacterMaker;

  @NonNull
  public final MaterialCardView funcDailyRanking;

  @NonNull
  public final MaterialButton funcGenerate;

  @NonNull
  public final MaterialCardView funcInpaint;

  @NonNull
  public final MaterialButton funcNotification;

  @NonNull
  public final MaterialCardView funcOutpaint;

  @NonNull
  public final MaterialButton funcSearch;

  @NonNull
  public final MaterialButton funcSetting;

  @NonNull
  public final MaterialButton funcUploadArtwork;

  @NonNull
  public final MaterialTextView stubAppDesc;

  @NonNull
  public final MaterialTextView stubAppName;

  @NonNull
  public final AppCompatImageView stubArrowDownSort;

  @NonNull
  public final MaterialTextView stubGallery;

  @NonNull
  public final MaterialTextView textSort;

  /**
   * The constructor only stores its arguments; all checking happens in bind. Several parameters
   * share a type, such as the seven MaterialButton parameters, so a swapped argument in bind would
   * still compile and would silently wire the wrong view to a field.
   */
  private ItemFragmentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorSort,
      @NonNull AppCompatImageView bgHeader, @NonNull View bgHover,
      @NonNull MaterialCardView clickSort, @NonNull MaterialButton funcCharacterMaker,
      @NonNull MaterialCardView funcDailyRanking,
      @NonNull MaterialButton funcGenerate, @NonNull MaterialCardView funcInpaint,
      @NonNull MaterialButton funcNotification, @NonNull MaterialCardView funcOutpaint,
      @NonNull MaterialButton funcSearch, @NonNull MaterialButton funcSetting,
      @NonNull MaterialButton funcUploadArtwork, @NonNull MaterialTextView stubAppDesc,
      @NonNull MaterialTextView stubAppName, @NonNull AppCompatImageView stubArrowDownSort,
      @NonNull MaterialTextView stubGallery, @NonNull MaterialTextView textSort) {
    this.rootView = rootView;
    this.anchorSort = anchorSort;
    this.bgHeader = bgHeader;
    this.bgHover = bgHover;
    this.clickSort = clickSort;
    this.funcCharacterMaker = funcCharacterMaker;
    this.funcDailyRanking = funcDailyRanking;
    this.funcGenerate = funcGenerate;
    this.funcInpaint = funcInpaint;
    this.funcNotification = funcNotification;
    this.funcOutpaint = funcOutpaint;
    this.funcSearch = funcSearch;
    this.funcSetting = funcSetting;
    this.funcUploadArtwork = funcUploadArtwork;
    this.stubAppDesc = stubAppDesc;
    this.stubAppName = stubAppName;
    this.stubArrowDownSort = stubArrowDownSort;
    this.stubGallery = stubGallery;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so it gets no layout params from a container and is left
   * detached; the caller must add it somewhere.
   */
  @NonNull
  public static ItemFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attachToParent always false. This lets the parent
    // supply layout params for the root without attaching it, and attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.item_fragment_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout lacking one of the ids throws from here with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemFragmentHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block sends every failed lookup to the same throw below. The block's last
    // statement returns, so control reaches the code after the block only through a break.
    missingId: {
      id = R.id.anchorSort;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when the id is absent. The generic result is cast to the local's declared type, so a view
      // with the right id but a different class throws ClassCastException instead of breaking.
      View anchorSort = ViewBindings.findChildViewById(rootView, id);
      if (anchorSort == null) {
        break missingId;
      }

      id = R.id.bgHeader;
      AppCompatImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.bgHover;
      View bgHover = ViewBindings.findChildViewById(rootView, id);
      if (bgHover == null) {
        break missingId;
      }

      id = R.id.clickSort;
      MaterialCardView clickSort = ViewBindings.findChildViewById(rootView, id);
      if (clickSort == null) {
        break missingId;
      }

      id = R.id.funcCharacterMaker;
      MaterialButton funcCharacterMaker = ViewBindings.findChildViewById(rootView, id);
      if (funcCharacterMaker == null) {
        break missingId;
      }

      id = R.id.funcDailyRanking;
      MaterialCardView funcDailyRanking = ViewBindings.findChildViewById(rootView, id);
      if (funcDailyRanking == null) {
        break missingId;
      }

      id = R.id.funcGenerate;
      MaterialButton funcGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcGenerate == null) {
        break missingId;
      }

      id = R.id.funcInpaint;
      MaterialCardView funcInpaint = ViewBindings.findChildViewById(rootView, id);
      if (funcInpaint == null) {
        break missingId;
      }

      id = R.id.funcNotification;
      MaterialButton funcNotification = ViewBindings.findChildViewById(rootView, id);
      if (funcNotification == null) {
        break missingId;
      }

      id = R.id.funcOutpaint;
      MaterialCardView funcOutpaint = ViewBindings.findChildViewById(rootView, id);
      if (funcOutpaint == null) {
        break missingId;
      }

      id = R.id.funcSearch;
      MaterialButton funcSearch = ViewBindings.findChildViewById(rootView, id);
      if (funcSearch == null) {
        break missingId;
      }

      id = R.id.funcSetting;
      MaterialButton funcSetting = ViewBindings.findChildViewById(rootView, id);
      if (funcSetting == null) {
        break missingId;
      }

      id = R.id.funcUploadArtwork;
      MaterialButton funcUploadArtwork = ViewBindings.findChildViewById(rootView, id);
      if (funcUploadArtwork == null) {
        break missingId;
      }

      id = R.id.stubAppDesc;
      MaterialTextView stubAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (stubAppDesc == null) {
        break missingId;
      }

      id = R.id.stubAppName;
      MaterialTextView stubAppName = ViewBindings.findChildViewById(rootView, id);
      if (stubAppName == null) {
        break missingId;
      }

      id = R.id.stubArrowDownSort;
      AppCompatImageView stubArrowDownSort = ViewBindings.findChildViewById(rootView, id);
      if (stubArrowDownSort == null) {
        break missingId;
      }

      id = R.id.stubGallery;
      MaterialTextView stubGallery = ViewBindings.findChildViewById(rootView, id);
      if (stubGallery == null) {
        break missingId;
      }

      id = R.id.textSort;
      MaterialTextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A root of any other type throws
      // ClassCastException here, even when every child was found.
      return new ItemFragmentHeaderBinding((ConstraintLayout) rootView, anchorSort, bgHeader,
          bgHover, clickSort, funcCharacterMaker, funcDailyRanking, funcGenerate, funcInpaint, funcNotification,
          funcOutpaint, funcSearch, funcSetting, funcUploadArtwork, stubAppDesc, stubAppName,
          stubArrowDownSort, stubGallery, textSort);
    }
    // id still holds the lookup that failed, and the lookups after it are never tried. For
    // example, if bgHover is missing but anchorSort and bgHeader exist, the message names a
    // resource of the form package:id/bgHover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
