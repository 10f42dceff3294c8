/*
 * Declares callbacks and queries whose signatures follow the Android fragment API, covering the
 * lifecycle from attach to destroy, saving and restoring state, options and context menus,
 * permission requests, launching activities, animations and transitions. It holds no state and no
 * code of its own, since every method is abstract, so the order in which these callbacks arrive is
 * set by whatever caller drives an implementation. Several concerns appear twice with different
 * arguments, such as the two onAttach overloads and the two startActivityForResult overloads.
 */
package app.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ServiceInterface {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean isInLayout();

    void onDestroy();

    void onInflateWithActivity(Activity activity, AttributeSet attrs, Bundle savedInstanceState);

    void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState);

    void setHasOptionsMenu(boolean hasMenu);

    void onSaveInstanceState(Bundle outState);

    void setUserVisibleHint(boolean isVisibleToUser);

    Context getContext();

    void setHasMenuVisibility(boolean visible);

    void onSaveInstanceStateBundle(Bundle outState);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    LayoutInflater onGetLayoutInflater(Bundle savedInstanceState);

    LayoutInflater getLayoutInflater(Bundle savedInstanceState);

    boolean shouldShowRequestPermissionRationale(String permission);

    androidx.lifecycle.Lifecycle getLifecycle();

    void onPause();

    void startActivityForResult(Intent intent, int requestCode);

    void onResume();

    /**
     * Transitions are typed as Object, so a caller must cast the result to the transition class it
     * expects; the same holds for every other transition getter here.
     */
    Object getExitTransition();

    void startActivity(Intent intent);

    boolean isMenuVisible();

    Object getEnterTransition();

    String getTag();

    void onCreate(Bundle savedInstanceState);

    LifecycleOwner getViewLifecycleOwner();

    void setRetainInstance(boolean retain);

    void onLowMemory();

    boolean isAdded();

    void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo);

    void startActivityWithOptions(Intent intent, Bundle options);

    Object getSharedElementEnterTransition();

    Object getSharedElementReturnTransition();

    void onOptionsMenuClosed(Menu menu);

    boolean onContextItemSelected(MenuItem item);

    void setView(View view);

    Object getReturnTransition();

    void onDetach();

    /**
     * This method and onCreateAnimator below take the same transit, enter and nextAnim arguments
     * but return different types: Animation for view animation and Animator for property
     * animation.
     */
    Animation onCreateAnimation(int transit, boolean enter, int nextAnim);

    void onViewCreated(View view);

    void onDestroyOptionsMenuItems();

    Animator onCreateAnimator(int transit, boolean enter, int nextAnim);

    void onDestroyOptionsMenu();

    void setRetainInstanceFlag(boolean retain);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onHiddenChanged(boolean hidden);

    /**
     * Overloads the two-argument startActivityForResult, and Java chooses between them by argument
     * count, so a caller passing launch options must use this three-argument form.
     */
    void startActivityForResult(Intent intent, int requestCode, Bundle options);

    void onDestroyView();

    void onStop();

    void onPrepareOptionsMenu(Menu menu);

    void onStart();

    void onActivityForResult(int requestCode, int resultCode, Intent data);

    void onViewStateRestored(View view, Bundle savedInstanceState);

    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    void setMenuVisibility(boolean menuVisible);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onAttach(Context context);

    void onActivityCreated(Bundle savedInstanceState);

    /**
     * Overloads onAttach(Context), and Activity extends Context, so a call whose argument has
     * static type Activity binds to this method at compile time, while one typed as Context binds
     * to the other.
     */
    void onAttach(Activity activity);

    View getView();

    boolean onOptionsItemSelected(MenuItem item);

    Object getReenterTransition();

    void onAttachFragment(Fragment childFragment);

    void registerOnStateListener(Fragment.OnPreAttachedListener listener);

    void onConfigurationChanged(Configuration newConfig);
}
