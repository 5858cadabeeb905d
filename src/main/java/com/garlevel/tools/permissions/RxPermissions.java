package com.garlevel.tools.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and tells, through an Observable, whether all were granted. The
 * request goes through a fragment without a view that receives the answer.
 */
public class RxPermissions {
	private static final String TAG = "RxPermissions";
	private final FragmentActivity activity;

	public RxPermissions(FragmentActivity activity) {
		this.activity = activity;
	}

	/** Emits true once all the permissions are granted, false when one is refused. */
	public Observable<Boolean> request(final String... permissions) {
		boolean all = true;
		for (String p : permissions)
			all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
		if (all)
			return Observable.just(true);
		FragmentManager fm = activity.getSupportFragmentManager();
		RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
		if (fragment == null) {
			fragment = new RequestFragment();
			fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
		}
		PublishSubject<Boolean> subject = PublishSubject.create();
		fragment.subject = subject;
		fragment.requestPermissions(permissions, 42);
		return subject;
	}

	public static class RequestFragment extends Fragment {
		PublishSubject<Boolean> subject;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
				@NonNull int[] grantResults) {
			boolean all = grantResults.length > 0;
			for (int r : grantResults)
				all &= r == PackageManager.PERMISSION_GRANTED;
			if (subject != null) {
				subject.onNext(all);
				subject.onComplete();
			}
		}
	}
}
