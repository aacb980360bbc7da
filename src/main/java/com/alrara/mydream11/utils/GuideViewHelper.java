/*
 * Shows one-time onboarding overlays, each a GuideCaseView that highlights a target view and
 * inflates a custom layout with a title, an optional description, a skip button and a next button.
 * Every show method first writes a boolean flag through SPUtils under its KEY_ constant, and the
 * matching has...Show method reads that flag back, so callers can check it and show each guide
 * only once. The team guide is four steps that run through one GuideCaseQueue; the other five
 * guides are built and shown on their own. Each built view is kept in a field until it is hidden,
 * so shouldDismiss can hide whichever one is visible. skipAll hides the visible guide and marks
 * all six guides as seen.
 */
package com.alrara.mydream11.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseQueue;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnCompleteListener;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import com.alrara.mydream11.R;

/**
 * 新手引导
 */
public class GuideViewHelper {

    /**
     * SPUtils keys for the "already shown" boolean of each guide; show... sets one key, skipAll
     * sets all six, and the has...Show methods read them.
     */
    public final static String KEY_HOME = "visitor_guide_home";
    public final static String KEY_TEAM_DELETE = "visitor_guide_team_delete";
    public final static String KEY_TEAM_CONTINUE = "visitor_guide_team_continue";
    public final static String KEY_CHOOSE_C = "visitor_guide_choose_c";
    public final static String KEY_CONTEST = "visitor_guide_contest";
    public final static String KEY_REGISTER = "visitor_guide_register";

    /**
     * The last built view of each guide is kept so shouldDismiss can find and hide whichever one
     * is on screen, and dropped once hidden so its activity can be freed. Every build call
     * replaces the previous reference for that guide.
     */
    private GuideCaseView mHome;
    /**
     * Runs the four team steps; its completion listener sets it back to null, so
     * dismissDeleteQueue does nothing once the queue has finished.
     */
    private GuideCaseQueue mTeamDeleteQueue;
    private GuideCaseView mTeamDelete;
    private GuideCaseView mTeamPick;
    private GuideCaseView mTeamRole;
    private GuideCaseView mTeamDetail;
    private GuideCaseView mTeamContinue;
    private GuideCaseView mChooseC;
    private GuideCaseView mContest;
    private GuideCaseView mRegister;


    /**
     * Private so that getInstance is the only way to get the shared helper, and the guide fields
     * are kept in one place.
     */
    private GuideViewHelper() {
    }

    /**
     * The JVM creates the instance when getInstance first touches this holder class, and class
     * initialisation runs only once even across threads.
     */
    private static class Holder {
        private static GuideViewHelper instance = new GuideViewHelper();
    }

    public static GuideViewHelper getInstance() {
        return Holder.instance;
    }

    /**
     * Returns false until showHome or skipAll has stored true, so a fresh install counts as not
     * yet shown; the cast unboxes the value read from SPUtils.
     */
    public boolean hasHomeShow() {
        return (boolean) SPUtils.get(KEY_HOME, false);
    }

    public boolean hasTeamDeleteShow() {
        return (boolean) SPUtils.get(KEY_TEAM_DELETE, false);
    }

    public boolean hasTeamContinueShow() {
        return (boolean) SPUtils.get(KEY_TEAM_CONTINUE, false);
    }

    public boolean hasChooseCShow() {
        return (boolean) SPUtils.get(KEY_CHOOSE_C, false);
    }

    public boolean hasContestShow() {
        return (boolean) SPUtils.get(KEY_CONTEST, false);
    }

    public boolean hasRegisterShow() {
        return (boolean) SPUtils.get(KEY_REGISTER, false);
    }

    /**
     * home
     *
     * @param activity Activity
     * @param target   引导区域
     */
    public void showHome(Activity activity, View target) {
        // The flag is written before the overlay is built, so the guide counts as seen even if the
        // user leaves the screen without pressing next or skip.
        SPUtils.put(KEY_HOME, true);
        // Every guide uses the same overlay colour and turns off closeOnTouch, so only the skip
        // and next buttons in the custom layout, or shouldDismiss, can close it.
        mHome = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(target)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_home, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        // The layout's tv_title, tv_skip and tv_next views are looked up only
                        // after inflation, which is why the text and click handlers are set inside
                        // this callback.
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_home_title));
                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides this overlay through shouldDismiss and marks every guide
                                // as seen, so none of the later guides appear.
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the field after hiding keeps shouldDismiss from acting
                                // on this overlay again and drops the reference to the activity.
                                mHome.hide();
                                mHome = null;
                            }
                        });
                    }
                }).build();

        // Unlike the team steps, which are only built and handed to a queue, this guide is shown
        // at once.
        mHome.show();
    }

    /**
     * team
     *
     * @param activity  Activity
     * @param createBtn 引导区域
     */
    public void showTeamDeleteQueue(final Activity activity, View createBtn, View pickBtn, View roleBtn, View detailBtn) {
        // One flag covers all four team steps, and it is set when the sequence starts, not when it
        // finishes.
        SPUtils.put(KEY_TEAM_DELETE, true);
        mTeamDeleteQueue = new GuideCaseQueue();
        // When the queue finishes, its reference is dropped so dismissDeleteQueue no longer
        // cancels anything.
        mTeamDeleteQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                mTeamDeleteQueue = null;
            }
        });
        // Each step builder stores its view in its own field and returns it without showing it;
        // the queue is started only after all four are added, in the order delete, pick, role,
        // detail.
        mTeamDeleteQueue.add(showTeamDelete(activity, createBtn))
                .add(showTeamPick(activity, pickBtn))
                .add(showTeamRole(activity, roleBtn))
                .add(showTeamDetail(activity, detailBtn)).show();
    }

    /**
     * First team step: a circle, not a rounded rectangle, scaled by a radius factor of 3 around
     * the button. The view is returned unshown for the queue.
     */
    public GuideCaseView showTeamDelete(Activity activity, View createBtn) {
        mTeamDelete = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(createBtn)
                .focusCircleRadiusFactor(3)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_delete, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_delete_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        createTeamDes.setText(activity.getString(R.string.visitor_guide_delete_des));

                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The queue is cancelled first so that its remaining steps cannot
                                // follow; then skipAll hides the current step and marks every
                                // guide as seen.
                                dismissDeleteQueue();
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides only this step and clears its field; the queue stays in
                                // charge of what appears next.
                                mTeamDelete.hide();
                                mTeamDelete = null;
                            }
                        });
                    }
                }).build();
        return mTeamDelete;
    }

    /**
     * Second team step: it reuses the delete step's layout and fills it with its own title and
     * description strings.
     */
    public GuideCaseView showTeamPick(Activity activity, View pickBtn) {
        mTeamPick = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(pickBtn)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_delete, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_team_pick_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        createTeamDes.setText(activity.getString(R.string.visitor_guide_team_pick_des));

                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same skip order as every team step: cancel the queue, then hide
                                // and mark all guides as seen.
                                dismissDeleteQueue();
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Next hides this step and clears its field so shouldDismiss skips
                                // it afterwards.
                                mTeamPick.hide();
                                mTeamPick = null;
                            }
                        });
                    }
                }).build();

        return mTeamPick;
    }

    /**
     * Third team step: same rounded-rectangle highlight, with its own layout and strings.
     */
    public GuideCaseView showTeamRole(Activity activity, View roleBtn) {
        mTeamRole = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(roleBtn)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_role, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_team_role_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        createTeamDes.setText(activity.getString(R.string.visitor_guide_team_role_des));

                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDeleteQueue();
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the field after hide means a later shouldDismiss check
                                // moves on to the next non-null guide.
                                mTeamRole.hide();
                                mTeamRole = null;
                            }
                        });
                    }
                }).build();

        return mTeamRole;
    }

    /**
     * Fourth and last team step; once it is hidden, the queue's completion listener clears
     * mTeamDeleteQueue.
     */
    public GuideCaseView showTeamDetail(Activity activity, View detailBtn) {
        mTeamDetail = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(detailBtn)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_detail, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_team_detail_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        createTeamDes.setText(activity.getString(R.string.visitor_guide_team_detail_des));

                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDeleteQueue();
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the last team step and clears its field.
                                mTeamDetail.hide();
                                mTeamDetail = null;
                            }
                        });
                    }
                }).build();

        return mTeamDetail;
    }

    /**
     * continue
     *
     * @param activity Activity
     * @param target   引导区域
     */
    public void showTeamContinue(Activity activity, View target) {
        // Marked as seen before building, like the other single guides.
        SPUtils.put(KEY_TEAM_CONTINUE, true);
        mTeamContinue = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(target)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_continue, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_continue_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        // GONE, not just empty text, removes the description from the layout so
                        // only the title is shown.
                        createTeamDes.setVisibility(View.GONE);
                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Skip here does not cancel any queue, because this guide is shown
                                // on its own.
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTeamContinue.hide();
                                mTeamContinue = null;
                            }
                        });
                    }
                }).build();
        // Shown right after building; the field stays set until next, skip or shouldDismiss clears
        // it.
        mTeamContinue.show();
    }

    /**
     * choose captain
     *
     * @param activity Activity
     * @param target   引导区域
     */
    public void showChooseC(Activity activity, View target) {
        // Same pattern as showHome: set the flag, build with a rounded-rectangle focus of radius
        // 30, then show.
        SPUtils.put(KEY_CHOOSE_C, true);
        mChooseC = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(target)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_choose_c, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_choose_c_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        createTeamDes.setText(activity.getString(R.string.visitor_guide_choose_c_des));
                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the visible guide and marks all six flags as seen.
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Next closes this guide and releases the reference.
                                mChooseC.hide();
                                mChooseC = null;
                            }
                        });
                    }
                }).build();
        mChooseC.show();
    }

    /**
     * select contest
     *
     * @param activity Activity
     * @param target   引导区域
     */
    public void showContest(Activity activity, View target) {
        // Same pattern: the flag is written first, and then the overlay is built and shown at
        // once.
        SPUtils.put(KEY_CONTEST, true);
        mContest = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(target)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_contest, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_contest_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        createTeamDes.setText(activity.getString(R.string.visitor_guide_contest_des));
                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides and releases this guide so shouldDismiss ignores it later.
                                mContest.hide();
                                mContest = null;
                            }
                        });
                    }
                }).build();
        mContest.show();
    }

    /**
     * register
     *
     * @param activity Activity
     * @param target   引导区域
     */
    public void showRegister(Activity activity, View target) {
        // Guide for the register target; its flag is written before the overlay appears.
        SPUtils.put(KEY_REGISTER, true);
        mRegister = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(target)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_register, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView createTeam = view.findViewById(R.id.tv_title);
                        createTeam.setText(activity.getString(R.string.visitor_guide_register_title));
                        TextView createTeamDes = view.findViewById(R.id.tv_content);
                        // The description is removed, so the overlay shows only the title and the
                        // two buttons.
                        createTeamDes.setVisibility(View.GONE);
                        TextView mNext = view.findViewById(R.id.tv_next);
                        // Only the next button's label changes; its click handler below still just
                        // hides this guide.
                        mNext.setText(activity.getString(R.string.visitor_guide_got_it));

                        TextView mSkip = view.findViewById(R.id.tv_skip);
                        mSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Skip marks every guide as seen, even though it only hides this
                                // one.
                                skipAll();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRegister.hide();
                                mRegister = null;
                            }
                        });
                    }
                }).build();
        // Shown at once after building.
        mRegister.show();
    }


    /**
     * Checks the guide fields in a fixed order and hides only the first one that is non-null and
     * visible, then clears that field and returns true; it returns false if none is visible.
     * Example: after next on the delete step, mTeamDelete is null, so with the pick step on screen
     * the checks pass over mHome and mTeamDelete and hide mTeamPick. A guide that was built but
     * not yet visible fails isShown and is left in its field.
     */
    public boolean shouldDismiss() {
        if (mHome != null && mHome.isShown()) {
            mHome.hide();
            mHome = null;
            return true;
        }
        if (mTeamDelete != null && mTeamDelete.isShown()) {
            mTeamDelete.hide();
            mTeamDelete = null;
            return true;
        }
        if (mTeamPick != null && mTeamPick.isShown()) {
            mTeamPick.hide();
            mTeamPick = null;
            return true;
        }
        if (mTeamRole != null && mTeamRole.isShown()) {
            mTeamRole.hide();
            mTeamRole = null;
            return true;
        }
        if (mTeamDetail != null && mTeamDetail.isShown()) {
            mTeamDetail.hide();
            mTeamDetail = null;
            return true;
        }
        if (mTeamContinue != null && mTeamContinue.isShown()) {
            mTeamContinue.hide();
            mTeamContinue = null;
            return true;
        }
        if (mChooseC != null && mChooseC.isShown()) {
            mChooseC.hide();
            mChooseC = null;
            return true;
        }
        if (mContest != null && mContest.isShown()) {
            mContest.hide();
            mContest = null;
            return true;
        }
        if (mRegister != null && mRegister.isShown()) {
            mRegister.hide();
            mRegister = null;
            return true;
        }
        // No tracked guide was visible, so nothing was hidden.
        return false;
    }

    /**
     * Does nothing if the team queue was never started or has already completed; otherwise it
     * cancels the queue with the argument true.
     */
    public void dismissDeleteQueue() {
        if (mTeamDeleteQueue != null) {
            mTeamDeleteQueue.cancel(true);
        }
    }

    /**
     * skip all
     */
    public void skipAll() {
        // Hides at most one visible guide, then sets all six flags to true, so every has...Show
        // method returns true from now on.
        shouldDismiss();
        SPUtils.put(KEY_HOME, true);
        SPUtils.put(KEY_TEAM_DELETE, true);
        SPUtils.put(KEY_TEAM_CONTINUE, true);
        SPUtils.put(KEY_CHOOSE_C, true);
        SPUtils.put(KEY_CONTEST, true);
        SPUtils.put(KEY_REGISTER, true);
    }

}
