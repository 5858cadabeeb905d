/*
 * A bottom bar for an article screen that inflates its layout, wires the clicks and sends each
 * click to an action. The comment area opens CommentManager's comment flow, the article icon and
 * text go back in the host BaseViewActivity, and the voice button opens a voice dialog through the
 * router. setData must be called before these actions, otherwise the ids passed along are null.
 * The voice path first checks login through the router: a logged-in user gets the dialog, whose
 * text result is posted as a comment, and anyone else is sent to the login screen for a result.
 */
package com.ixvatro.comment.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.comment.R;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareButton;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;

public class CommentBottomBar extends FrameLayout implements View.OnClickListener {
  private RelativeLayout mCommentlay;
  private ImageView mIcon;
  private ImageView mVoiceBtn;
  private ImageView mArticleIcn;
  private TextView mArticletext;
  private ShareButton mShare;
  private String articleId;
  private String categroyId;
  private String sysCode;
  private String categoryName;

  public CommentBottomBar( @NonNull Context context ) {
    this( context, null );
  }

  public CommentBottomBar( @NonNull Context context, @Nullable AttributeSet attrs ) {
    this( context, attrs, 0 );
  }

  public CommentBottomBar( @NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr ) {
    super( context, attrs, defStyleAttr );
    init( context, attrs );
  }

  private void init( Context context, AttributeSet attrs ) {
    // Passing true attaches the inflated children to this FrameLayout, which lets the findViewById
    // calls in bindViews find them.
    LayoutInflater.from( context ).inflate( R.layout.view_comment_bottombar, this, true );
    bindViews();
    bindListener();
  }

  private void bindViews() {
    mCommentlay = findViewById( R.id.commentlay );
    mIcon = findViewById( R.id.icon );
    mArticleIcn = findViewById( R.id.articleIcn );
    mArticletext = findViewById( R.id.articletext );
    mShare = findViewById( R.id.share );
    mVoiceBtn = findViewById( R.id.voiceBtn );
    mShare.setCreateImg( true );


  }

  private void bindListener() {
    // The share button gets no listener from this class; only these four views are sent to
    // onClick.
    mCommentlay.setOnClickListener( this );
    mArticleIcn.setOnClickListener( this );
    mArticletext.setOnClickListener( this );
    mVoiceBtn.setOnClickListener( this );
  }

  @Override
  public void onClick( View v ) {
    if ( v.getId() == R.id.commentlay ) {
      comment();
    } else if ( v.getId() == R.id.articleIcn ) {
      back();
    } else if ( v.getId() == R.id.articletext ) {
      back();
    } else if ( v.getId() == R.id.voiceBtn ) {
      showVoiceDialog();
    }


  }

  private void back() {
    // If the context is not a BaseViewActivity, tapping the article icon or text does nothing.
    if ( getContext() instanceof BaseViewActivity ) {
      ( (BaseViewActivity) getContext() ).back();
    }
  }

  /**
   * Hides the article link and share button; the comment area and voice button stay visible.
   */
  public void hideShare() {
    mArticletext.setVisibility( GONE );
    mArticleIcn.setVisibility( GONE );
    mShare.setVisibility(GONE);
  }

  private void comment() {
    // Passes the ids saved by setData, with fixed empty strings, null and false for the other
    // arguments.
    CommentManager.comment( getContext(), articleId, sysCode, categroyId, "", null, false, false, "", false,categoryName );
  }

  public void setData( String articleId, String categroyId, String sysCode,String categoryName ) {
    // These values are only stored here; comment() and doComment read them on later clicks.
    this.articleId = articleId;
    this.categroyId = categroyId;
    this.sysCode = sysCode;
    this.categoryName = categoryName;
  }

  public void setShareParms( ShareParams params ) {
    mShare.setData( params );
  }

  private boolean isLogin() {
    Object o = RouterDataManager.doUserMethod( getContext(), "isLogined", null );
    // A null answer from the router counts as logged out; anything else is cast to boolean.
    return o != null ? (boolean) o : false;
  }

  public void showVoiceDialog() {
    if ( isLogin() ) {
      HashMap<String, Object> params = new HashMap<>();
      params.put( "callBack", new RouterDataCallBack() {
        @Override
        public void onSuccess( Object result ) {
          // A null result posts nothing; any other result is cast to String and used as the
          // comment text.
          if ( result != null ) {
            doComment( (String) result );
          }
        }

        @Override
        public void onFailed( String error ) {

        }
      } );

      RouterDataManager.doVoiceMethod( getContext(), "showDialog", params );
    } else {
      Bundle bundle = new Bundle();
      bundle.putString( "path", "showDialog" );
      // Requires the view's context to be an Activity because of the cast; the login screen is
      // opened with request code 1000 and path "showDialog" in the bundle.
      RouterHelper.openForResult( (Activity) getContext(), "/usercenter/login", bundle, 1000, null, null );
    }
  }

  private void doComment( String text ) {
    HashMap<String, Object> params = new HashMap<>();
    params.put( "articleId", articleId );
    params.put( "text", text );
    params.put( "sysCode", sysCode );
    params.put( "categoryId", categroyId );
    // The voice text is always sent as a top-level comment, never as a reply.
    params.put( "isReply", false );
    RouterDataManager.doCommentMethod( getContext(), "comment", params );
  }
}
