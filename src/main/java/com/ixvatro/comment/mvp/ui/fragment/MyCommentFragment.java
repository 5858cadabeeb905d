/*
 * Shows a paged list of the user's comments, or of replies to them when the "flag" argument is
 * "1", and lets the user delete their own comments. SimpleRecyclerView's pull-to-refresh and
 * load-more call refreshDataFromNet and loadMoreDataFromNet on this listener, which ask the
 * presenter for data. The presenter answers through onGetCommentResult, onGetMoreCommentResult and
 * hideLoading. Deleting a comment takes three steps: a tap opens a confirm dialog, the confirmed
 * position is kept in deletePos, and onDeleteCommentResult removes that row once the server call
 * succeeds. initView must run before initData, because the first autoRefresh uses the list it sets
 * up.
 */
package com.ixvatro.comment.mvp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.di.component.DaggerMyCommentComponent;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.comment.mvp.presenter.MyCommentPresenter;
import com.ixvatro.comment.mvp.ui.adapter.CommentAdapter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

public class MyCommentFragment extends BaseToolBarFragment<MyCommentPresenter> implements MyCommentContract.View, SimpleRecyclerListener {
	private CommentAdapter mAdapter;

	private SimpleRecyclerView mCommentlist;
	private PDEmptyView pdEmptyView;
	/**
	 * "1" switches both requests to replies-to-me and leaves rows without a click listener; any
	 * other value loads the user's own comments.
	 */
	private String flag = "0";

	/**
	 * -1 means no delete is pending; it is set only when the dialog is confirmed and read in
	 * onDeleteCommentResult.
	 */
	private int deletePos = -1;

	public static MyCommentFragment newInstance() {
		MyCommentFragment fragment = new MyCommentFragment();
		return fragment;
	}

	@Override
	public void setupFragmentComponent( @NonNull AppComponent appComponent ) {
		DaggerMyCommentComponent //如找不到该类,请编译一下项目
		.builder()
		.appComponent( appComponent )
		.view( this )
		.build()
		.inject( this );
	}

	@Override
	public void initToolbar( @Nullable ToolBarDelegate toolBarHelper ) {

	}

	@Override
	public void initView( View rootView ) {
		mCommentlist = rootView.findViewById( R.id.commentlist );
		mCommentlist.getRecyclerView().addItemDecoration(getDivider());
		// The adapter starts with no rows; its empty view and click listener are attached below.
		mAdapter = new CommentAdapter( mContext, null,"" );


		// BOTH mode turns on both refresh and load-more, and each calls back into this fragment as
		// the SimpleRecyclerListener.
		SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
				.mode(SimpleRecyclerMode.BOTH)
				.adapter(mAdapter)
				.listener( this )
				.noMoreDataText( "已显示全部评论" )
				.build();

		mCommentlist.setConfig(config);


		// The empty view starts in loading mode, hideLoading moves it to empty mode and
		// showMessage("list") moves it to error mode. Tapping it to retry calls autoRefresh, which
		// leads back into refreshDataFromNet.
		pdEmptyView = PDEmptyView.createView( mContext );
		pdEmptyView.setLoadingMode();
		pdEmptyView.setOnRefreshListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				mCommentlist.autoRefresh();
			}
		} );
		mAdapter.setEmptyView( pdEmptyView );
		mAdapter.setShowArticle(true);
		mAdapter.setHeaderFooterEmpty(false,false);


		// Without arguments, or without a "flag" key, the default "0" stays in place.
		if(getArguments() !=null){
			flag = getArguments().getString( "flag","0" );
		}


		// Only the own-comments list gets a tap-to-delete action.
		if(flag.equals( "0" )) {

			mAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
					deleteComment(position);
				}
			} );
		}


	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_comment;
	}

	@Override
	public void initData( @Nullable Bundle savedInstanceState ) {
		// The first load comes from autoRefresh, not from a direct presenter call, so the refresh
		// animation and the listener path are the same as for a user pull.
		mCommentlist.autoRefresh();
	}

	@Override
	public void setData( @Nullable Object data ) {

	}

	@Override
	public void showMessage( @NonNull String message ) {
		// Only the message "list" changes the UI; any other text is ignored here.
		if ( "list".equals( message ) ) {
			pdEmptyView.setErrorMode();
		}
	}

	@Override
	public void onGetCommentResult( CommentListResult result ) {
		// A result that is not OK leaves the current rows and the no-more-data state unchanged.
		if ( ResultUtil.isOK( result ) ) {
			mAdapter.setData( result.getData(),result.getPage() );
			// Load-more is turned off or back on here, as the server reports whether more pages
			// exist.
			if ( !result.isMore() ) {
				mCommentlist.setNoMoreData( true );
			} else {
				mCommentlist.setNoMoreData( false );
			}
		}
	}

	@Override
	public void onGetMoreCommentResult( CommentListResult result ) {
		if ( ResultUtil.isOK( result ) ) {
			// Appends the new page after the existing rows, where setData above replaces them.
			mAdapter.addMoreData( result.getData() , result.getPage());
			if ( result.isMore() ) {
				mCommentlist.setNoMoreData( false );
			} else {
				mCommentlist.setNoMoreData( true );
			}
		}
	}

	@Override
	public void onDeleteCommentResult( BaseResult result ) {
		if ( ResultUtil.isOK( result ) ) {
			ToastUtils.showShort( mContext,"删除成功" );
			// Removes the row saved when the dialog was confirmed. deletePos is not reset here, so
			// it keeps that value until the next confirm or cancel.
			mAdapter.remove(deletePos);//删除
		}else{
			ToastUtils.showShort( mContext,"删除失败" );
		}
	}

	@Override
	public void hideLoading() {
		// Both the refresh and load-more animations are stopped whichever request finished, so one
		// method serves both paths.
		pdEmptyView.setEmptyMode();
		mCommentlist.refreshAnimateComplete();
		mCommentlist.loadMoreAnimateComplete();
	}

	@Override
	public void refreshDataFromNet() {
		if ( mPresenter != null ) {
			if(flag.equals( "1" )){
				// Refresh passes an empty id and load-more passes mAdapter.getMaxId(), so one
				// presenter method serves both the first page and each next page.
				mPresenter.getReplyMyComment( "" );

			}else {
				mPresenter.getMyComment( "" );
			}

		}
	}

	@Override
	public void loadMoreDataFromNet() {
		if ( mPresenter != null ) {
			if(flag.equals( "1" )){
				mPresenter.getReplyMyComment( mAdapter.getMaxId() );
			}else {
				mPresenter.getMyComment(mAdapter.getMaxId() );
			}


		}
	}

	/**
	 * The position is captured when the dialog opens; the comment id is looked up only after "确定"
	 * is pressed, from that position in the adapter.
	 */
	private void deleteComment( final int position){
		AlertDialog.Builder builder1 = new AlertDialog.Builder( mContext );
		builder1.setTitle( "删除该条评论?" );
		builder1.setPositiveButton( "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				deletePos = position;
				String commentId = mAdapter.getItem( position ).getId();
				if ( mPresenter != null ) {
					mPresenter.delete( commentId );
				}
			}
		} );

		builder1.setNegativeButton( "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				deletePos = -1;
				dialog.dismiss();
			}
		} );

		AlertDialog dialog = builder1.show();
		// The style is applied to the window of the dialog that is already showing.
		StyleManager.setStyle( dialog.getWindow());

	}


	public RecyclerView.ItemDecoration getDivider(){
		// The divider is 1 high with 15 margins on the left and right; OnNoDivider turns it off
		// for any row whose view type is 819.
		YourDivider divider = new YourDivider.Builder(mContext, 1)
				.setHeight( 1 )
				.setMarginLeftRight( 15 )
				.setNoDividerConfig( new YourDivider.OnNoDividerConfig() {
					@Override
					public boolean OnNoDivider(RecyclerView recyclerView,RecyclerView.Adapter adapter,  int position, int viewType,int lastIndex) {
						return viewType == 819;
					}
				} )
				.build();

		return divider;
	}

}
