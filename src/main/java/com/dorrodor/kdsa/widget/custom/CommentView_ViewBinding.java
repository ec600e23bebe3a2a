/*
 * Connects CommentView to its inflated layout. The constructor looks up each star image and star
 * container by id, stores them in the view's fields, and gives every container a click listener
 * that forwards to onViewClickedAttitude or onViewClickedQuality. The containers are also kept
 * here so unbind can later null the view's fields and detach those listeners. After one unbind,
 * the object cannot be used again.
 */
package com.dorrodor.kdsa.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;

public class CommentView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CommentView target;

  /**
   * The ten container references exist so unbind can remove the listeners added here. The images
   * get no listener, so they need no such copy.
   */
  private View viewStarAttitude1;

  private View viewStarAttitude2;

  private View viewStarAttitude3;

  private View viewStarAttitude4;

  private View viewStarAttitude5;

  private View viewStarQuality1;

  private View viewStarQuality2;

  private View viewStarQuality3;

  private View viewStarQuality4;

  private View viewStarQuality5;

  /**
   * Runs on the UI thread, and source is the view tree searched for each id. If an id is missing,
   * or its view has the wrong class, the Utils lookup throws with the quoted description naming
   * the field. A layout edit that drops or retypes one of these views therefore fails here, at
   * bind time.
   */
  @UiThread
  public CommentView_ViewBinding(final CommentView target, View source) {
    this.target = target;

    // Reused for each container, so one lookup serves both the field cast and the listener.
    View view;
    target.mIvA1 = Utils.findRequiredViewAsType(source, R.id.mIvA1, "field 'mIvA1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarAttitude1, "field 'mStarAttitude1' and method 'onViewClickedAttitude'");
    // castView checks that the found view is a RelativeLayout before it is stored in the field.
    target.mStarAttitude1 = Utils.castView(view, R.id.mStarAttitude1, "field 'mStarAttitude1'", RelativeLayout.class);
    viewStarAttitude1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the handler can tell the five stars apart by id.
        target.onViewClickedAttitude(clicked);
      }
    });
    target.mIvA2 = Utils.findRequiredViewAsType(source, R.id.mIvA2, "field 'mIvA2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarAttitude2, "field 'mStarAttitude2' and method 'onViewClickedAttitude'");
    target.mStarAttitude2 = Utils.castView(view, R.id.mStarAttitude2, "field 'mStarAttitude2'", RelativeLayout.class);
    viewStarAttitude2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedAttitude(clicked);
      }
    });
    target.mIvA3 = Utils.findRequiredViewAsType(source, R.id.mIvA3, "field 'mIvA3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarAttitude3, "field 'mStarAttitude3' and method 'onViewClickedAttitude'");
    target.mStarAttitude3 = Utils.castView(view, R.id.mStarAttitude3, "field 'mStarAttitude3'", RelativeLayout.class);
    viewStarAttitude3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedAttitude(clicked);
      }
    });
    target.mIvA4 = Utils.findRequiredViewAsType(source, R.id.mIvA4, "field 'mIvA4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarAttitude4, "field 'mStarAttitude4' and method 'onViewClickedAttitude'");
    target.mStarAttitude4 = Utils.castView(view, R.id.mStarAttitude4, "field 'mStarAttitude4'", RelativeLayout.class);
    viewStarAttitude4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedAttitude(clicked);
      }
    });
    target.mIvA5 = Utils.findRequiredViewAsType(source, R.id.mIvA5, "field 'mIvA5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarAttitude5, "field 'mStarAttitude5' and method 'onViewClickedAttitude'");
    target.mStarAttitude5 = Utils.castView(view, R.id.mStarAttitude5, "field 'mStarAttitude5'", RelativeLayout.class);
    viewStarAttitude5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedAttitude(clicked);
      }
    });
    // The quality stars follow the same pattern but forward to onViewClickedQuality.
    target.mIvQ1 = Utils.findRequiredViewAsType(source, R.id.mIvQ1, "field 'mIvQ1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarQuality1, "field 'mStarQuality1' and method 'onViewClickedQuality'");
    target.mStarQuality1 = Utils.castView(view, R.id.mStarQuality1, "field 'mStarQuality1'", RelativeLayout.class);
    viewStarQuality1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedQuality(clicked);
      }
    });
    target.mIvQ2 = Utils.findRequiredViewAsType(source, R.id.mIvQ2, "field 'mIvQ2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarQuality2, "field 'mStarQuality2' and method 'onViewClickedQuality'");
    target.mStarQuality2 = Utils.castView(view, R.id.mStarQuality2, "field 'mStarQuality2'", RelativeLayout.class);
    viewStarQuality2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedQuality(clicked);
      }
    });
    target.mIvQ3 = Utils.findRequiredViewAsType(source, R.id.mIvQ3, "field 'mIvQ3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarQuality3, "field 'mStarQuality3' and method 'onViewClickedQuality'");
    target.mStarQuality3 = Utils.castView(view, R.id.mStarQuality3, "field 'mStarQuality3'", RelativeLayout.class);
    viewStarQuality3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedQuality(clicked);
      }
    });
    target.mIvQ4 = Utils.findRequiredViewAsType(source, R.id.mIvQ4, "field 'mIvQ4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarQuality4, "field 'mStarQuality4' and method 'onViewClickedQuality'");
    target.mStarQuality4 = Utils.castView(view, R.id.mStarQuality4, "field 'mStarQuality4'", RelativeLayout.class);
    viewStarQuality4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedQuality(clicked);
      }
    });
    target.mIvQ5 = Utils.findRequiredViewAsType(source, R.id.mIvQ5, "field 'mIvQ5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStarQuality5, "field 'mStarQuality5' and method 'onViewClickedQuality'");
    target.mStarQuality5 = Utils.castView(view, R.id.mStarQuality5, "field 'mStarQuality5'", RelativeLayout.class);
    viewStarQuality5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedQuality(clicked);
      }
    });
    // The field named mQualityRow is bound to the id textView3, and that view must be a
    // LinearLayout.
    target.mQualityRow = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mQualityRow'", LinearLayout.class);
  }

  /**
   * May be called only once; a second call throws IllegalStateException. Overrides must call
   * super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from here on any further unbind call fails.
    this.target = null;

    // Nulling the fields drops the view's references to the layout. Using them in CommentView
    // after this, for example through setRatings, throws NullPointerException.
    target.mIvA1 = null;
    target.mStarAttitude1 = null;
    target.mIvA2 = null;
    target.mStarAttitude2 = null;
    target.mIvA3 = null;
    target.mStarAttitude3 = null;
    target.mIvA4 = null;
    target.mStarAttitude4 = null;
    target.mIvA5 = null;
    target.mStarAttitude5 = null;
    target.mIvQ1 = null;
    target.mStarQuality1 = null;
    target.mIvQ2 = null;
    target.mStarQuality2 = null;
    target.mIvQ3 = null;
    target.mStarQuality3 = null;
    target.mIvQ4 = null;
    target.mStarQuality4 = null;
    target.mIvQ5 = null;
    target.mStarQuality5 = null;
    target.mQualityRow = null;

    // Detaching each listener removes the container's path back to target through the anonymous
    // class, and then the stored reference is dropped.
    viewStarAttitude1.setOnClickListener(null);
    viewStarAttitude1 = null;
    viewStarAttitude2.setOnClickListener(null);
    viewStarAttitude2 = null;
    viewStarAttitude3.setOnClickListener(null);
    viewStarAttitude3 = null;
    viewStarAttitude4.setOnClickListener(null);
    viewStarAttitude4 = null;
    viewStarAttitude5.setOnClickListener(null);
    viewStarAttitude5 = null;
    viewStarQuality1.setOnClickListener(null);
    viewStarQuality1 = null;
    viewStarQuality2.setOnClickListener(null);
    viewStarQuality2 = null;
    viewStarQuality3.setOnClickListener(null);
    viewStarQuality3 = null;
    viewStarQuality4.setOnClickListener(null);
    viewStarQuality4 = null;
    viewStarQuality5.setOnClickListener(null);
    viewStarQuality5 = null;
  }
}
