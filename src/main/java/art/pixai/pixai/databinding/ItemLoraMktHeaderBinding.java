/*
 * Binds the item_lora_mkt_header layout to typed fields, one per required child view. Both inflate
 * overloads create the tree and route it through bind. bind resolves all eighteen children by id,
 * stopping at the first that is absent, and only then calls the constructor. The resulting object
 * never changes, and getRoot returns the view bind was given.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * An instance proves that all eighteen fields below were found; none of them can be null.
 */
public final class ItemLoraMktHeaderBinding implements ViewBinding {
  /**
   * Not looked up by id; it is the argument of bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three anchor fields are typed as plain View, so only View methods can be used on them
   * without a cast.
   */
  @NonNull
  public final View anchorDate;

  @NonNull
  public final View anchorSort;

  @NonNull
  public final View anchorType;

  /**
   * The three click fields are MaterialCardView instances, distinct from the anchor views and text
   * views that share their suffixes.
   */
  @NonNull
  public final MaterialCardView clickDate;

  @NonNull
  public final MaterialCardView clickSort;

  @NonNull
  public final MaterialCardView clickType;

  /**
   * A ConstraintLayout Group, so a visibility change on it reaches every view it references at
   * once.
   */
  @NonNull
  public final Group groupSearchAndHeader;

  @NonNull
  public final HorizontalScrollView scrollFilter;

  /**
   * The TextInputLayout container itself; its inner edit text is not held here and must be reached
   * through the container.
   */
  @NonNull
  public final TextInputLayout searchContainer;

  @NonNull
  public final AppCompatImageView stubArrowDownDate;

  @NonNull
  public final AppCompatImageView stubArrowDownSort;

  @NonNull
  public final AppCompatImageView stubArrowDownType;

  @NonNull
  public final MaterialTextView stubSubtitle;

  @NonNull
  public final MaterialTextView stubTitle;

  /**
   * Held as the bare RecyclerView; nothing here sets a layout manager or adapter on it.
   */
  @NonNull
  public final RecyclerView tagsContainer;

  @NonNull
  public final MaterialTextView textDate;

  @NonNull
  public final MaterialTextView textSort;

  @NonNull
  public final MaterialTextView textType;

  /**
   * Private, so the only way in is through bind after all lookups pass; the arguments are stored
   * unchecked and in the same order as the fields.
   */
  private ItemLoraMktHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorDate,
      @NonNull View anchorSort, @NonNull View anchorType, @NonNull MaterialCardView clickDate,
      @NonNull MaterialCardView clickSort, @NonNull MaterialCardView clickType,
      @NonNull Group groupSearchAndHeader, @NonNull HorizontalScrollView scrollFilter,
      @NonNull TextInputLayout searchContainer, @NonNull AppCompatImageView stubArrowDownDate,
      @NonNull AppCompatImageView stubArrowDownSort, @NonNull AppCompatImageView stubArrowDownType,
      @NonNull MaterialTextView stubSubtitle, @NonNull MaterialTextView stubTitle,
      @NonNull RecyclerView tagsContainer, @NonNull MaterialTextView textDate,
      @NonNull MaterialTextView textSort, @NonNull MaterialTextView textType) {
    this.rootView = rootView;
    this.anchorDate = anchorDate;
    this.anchorSort = anchorSort;
    this.anchorType = anchorType;
    this.clickDate = clickDate;
    this.clickSort = clickSort;
    this.clickType = clickType;
    this.groupSearchAndHeader = groupSearchAndHeader;
    this.scrollFilter = scrollFilter;
    this.searchContainer = searchContainer;
    this.stubArrowDownDate = stubArrowDownDate;
    this.stubArrowDownSort = stubArrowDownSort;
    this.stubArrowDownType = stubArrowDownType;
    this.stubSubtitle = stubSubtitle;
    this.stubTitle = stubTitle;
    this.tagsContainer = tagsContainer;
    this.textDate = textDate;
    this.textSort = textSort;
    this.textType = textType;
  }

  /**
   * Always the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so layout_ attributes on the XML root get no
   * parent to resolve against.
   */
  @NonNull
  public static ItemLoraMktHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so a parent is required in that case.
   */
  @NonNull
  public static ItemLoraMktHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not parent; the attach
    // is then performed separately.
    View root = inflater.inflate(R.layout.item_lora_mkt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view fails here, possibly after root has already been added to parent.
    return bind(root);
  }

  /**
   * findChildViewById looks only below rootView, never at rootView itself. A rootView that is not
   * a ConstraintLayout fails with ClassCastException at construction, and a child of an unexpected
   * class fails with ClassCastException when assigned.
   */
  @NonNull
  public static ItemLoraMktHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Lookups follow the order of the fields. If anchorDate and anchorSort exist but anchorType
    // does not, id is left as R.id.anchorType and the remaining fifteen are never searched.
    missingId: {
      id = R.id.anchorDate;
      View anchorDate = ViewBindings.findChildViewById(rootView, id);
      if (anchorDate == null) {
        break missingId;
      }

      id = R.id.anchorSort;
      View anchorSort = ViewBindings.findChildViewById(rootView, id);
      if (anchorSort == null) {
        break missingId;
      }

      id = R.id.anchorType;
      View anchorType = ViewBindings.findChildViewById(rootView, id);
      if (anchorType == null) {
        break missingId;
      }

      id = R.id.clickDate;
      MaterialCardView clickDate = ViewBindings.findChildViewById(rootView, id);
      if (clickDate == null) {
        break missingId;
      }

      id = R.id.clickSort;
      MaterialCardView clickSort = ViewBindings.findChildViewById(rootView, id);
      if (clickSort == null) {
        break missingId;
      }

      id = R.id.clickType;
      MaterialCardView clickType = ViewBindings.findChildViewById(rootView, id);
      if (clickType == null) {
        break missingId;
      }

      id = R.id.groupSearchAndHeader;
      Group groupSearchAndHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchAndHeader == null) {
        break missingId;
      }

      id = R.id.scrollFilter;
      HorizontalScrollView scrollFilter = ViewBindings.findChildViewById(rootView, id);
      if (scrollFilter == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      TextInputLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.stubArrowDownDate;
      AppCompatImageView stubArrowDownDate = ViewBindings.findChildViewById(rootView, id);
      if (stubArrowDownDate == null) {
        break missingId;
      }

      id = R.id.stubArrowDownSort;
      AppCompatImageView stubArrowDownSort = ViewBindings.findChildViewById(rootView, id);
      if (stubArrowDownSort == null) {
        break missingId;
      }

      id = R.id.stubArrowDownType;
      AppCompatImageView stubArrowDownType = ViewBindings.findChildViewById(rootView, id);
      if (stubArrowDownType == null) {
        break missingId;
      }

      id = R.id.stubSubtitle;
      MaterialTextView stubSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stubSubtitle == null) {
        break missingId;
      }

      id = R.id.stubTitle;
      MaterialTextView stubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stubTitle == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      RecyclerView tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.textDate;
      MaterialTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textSort;
      MaterialTextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.textType;
      MaterialTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // Runs only after all eighteen children were found.
      return new ItemLoraMktHeaderBinding((ConstraintLayout) rootView, anchorDate, anchorSort,
          anchorType, clickDate, clickSort, clickType, groupSearchAndHeader, scrollFilter,
          searchContainer, stubArrowDownDate, stubArrowDownSort, stubArrowDownType, stubSubtitle,
          stubTitle, tagsContainer, textDate, textSort, textType);
    }
    // getResourceName gives the package:type/entry form of the failing id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate do not have to declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
