package com.ixvatro.comment.di.module;

import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.comment.mvp.model.CommentEditModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CommentEditModule {

    @Binds
    abstract CommentEditContract.Model bindCommentEditModel(CommentEditModel model);
}
