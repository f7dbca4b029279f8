/*
 * Routes clicks from three different screens through one listener, choosing the branch by kind and
 * casting target to match. Kind 0 opens a birthday date picker for an EditProfileView, 1 launches
 * matching from a MatchFragment, and any other value fetches the user profile for a RechargeView
 * banner. A target of the wrong type for its kind fails with ClassCastException at the cast.
 */
package app.profile;

import android.view.View;

import com.miritix.biz.business.edit.mvp.EditProfileView;
import com.miritix.biz.business.home.match.MatchActivity;
import com.miritix.biz.business.home.match.MatchFragment;
import com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView;
import com.ixrorex.chat.R;

import api.UserRequests;
import floatview.LoginSession;
import app.recharge.flow.GuideStatusCallback;
import app.recharge.flow.RechargePresenter;
import app.time.TimeUtils;
import app.upload.ViewClickUtils;
import picker.CallbackHolder;
import picker.CascadePicker;
import picker.ChangeCallbackAdapter;
import picker.EditProfilePicker;
import picker.PickerStyle;

import java.util.Calendar;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Birthday picker on the edit profile screen
                EditProfilePresenter presenter = ((EditProfileView) target).presenter;
                // Without loaded user info no picker is shown.
                if (presenter.mUserInfo == null) return;

                EditProfilePicker picker = new EditProfilePicker(presenter.activity);
                picker.visibleCount = 15;
                // The wheel keeps its width and gets half its current height.
                picker.setWheelSize(picker.wheelWidth, picker.wheelHeight / 2);
                picker.cyclic = true;
                picker.textSize = 18;
                // A dateMode of -1 stops the setup with IllegalArgumentException before the range
                // is set.
                if (picker.dateMode == -1) throw new IllegalArgumentException("Date mode invalid");
                picker.minYear = 1950;
                picker.minMonth = 1;
                picker.minDay = 1;
                // The range runs from 1950-01-01 up to 31 December of the current year.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                if (picker.dateMode == -1) throw new IllegalArgumentException("Date mode invalid");
                picker.maxYear = currentYear;
                picker.maxMonth = 12;
                picker.maxDay = 31;
                picker.initYearRange();

                int year = presenter.mBirthYear;
                int month = presenter.mBirthMonth;
                int day = presenter.mBirthDay;
                // Preselection works only in dateMode 0; any other value throws.
                if (picker.dateMode != 0) throw new IllegalArgumentException("Date mode invalid");
                // The year and month setters run first because the selections below are looked up
                // in picker.years, months and days, using the stored birth year, month and day.
                picker.setYearIndex(year);
                picker.setYearMonth(year, month);
                picker.yearSelection = CascadePicker.createSelection(picker.years, year);
                picker.monthSelection = CascadePicker.createSelection(picker.months, month);
                picker.daySelection = CascadePicker.createSelection(picker.days, day);
                // The time wheels are set only when a time mode is on. They start at 00:00, and
                // the hour list is built if it is still empty.
                if (picker.timeMode != -1) {
                    picker.startHour = TimeUtils.padTwoDigits(0);
                    picker.startMinute = TimeUtils.padTwoDigits(0);
                    if (picker.hours.size() == 0) {
                        picker.buildHourList();
                    }
                    picker.hourSelection = CascadePicker.createSelection(picker.hours, 0);
                    picker.setHourIndex(0);
                    picker.minuteSelection = CascadePicker.createSelection(picker.minutes, 0);
                }
                picker.showTitle = false;
                picker.lineSpacing = 18;
                picker.pickerHeight = 60;
                picker.topTextSize = 18;
                picker.bottomTextSize = 18;
                picker.showLabels = false;
                picker.yearLabel = "";
                picker.monthLabel = "";
                picker.dayLabel = "";
                picker.hourLabel = "";
                picker.minuteLabel = "";
                picker.titleColor = presenter.activity.getColor(R.color.color_al9EGk);
                picker.textColor = presenter.activity.getColor(R.color.color_al9EGk);
                // The style is created on first use so the divider settings have an object to
                // write to.
                if (picker.style == null) {
                    picker.style = new PickerStyle();
                }
                PickerStyle pickerStyle = picker.style;
                pickerStyle.dividerVisible = true;
                pickerStyle.dividerColor = -16777216;
                // Wheels are built only after every option above is set; then the listeners are
                // attached and the picker is shown.
                picker.buildWheels();
                BirthdayPickListener cb = new BirthdayPickListener(presenter);
                // A change reaches BirthdayPickListener, which updates the birthday text and
                // presenter.mNewBirthday.
                picker.changeListener = new ChangeCallbackAdapter (cb);
                DatePickerHolder holder = new DatePickerHolder(picker);
                picker.selectionListener = new CallbackHolder(holder);
                picker.show();
                return;

            case 1:
                // Open matching, at most once per 1.5 s
                MatchFragment fragment = (MatchFragment) target;
                int fragmentFlag = MatchFragment.UNSET;
                // Opens only when no call is on and at least 1500 ms have passed. The
                // timestamp updates only when a launch happens.
                if (LoginSession.getInstance().getCurrent() == null
                        && System.currentTimeMillis() - fragment.lastSwitchTime >= 1500) {
                    fragment.lastSwitchTime = System.currentTimeMillis();
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity.
                    MatchActivity.Launcher.start(fragment.requireActivity(), fragment.matchMode);
                }
                return;

            default:
                RechargeView rechargeView = (RechargeView) target;
                // isFastClick on the banner image drops rapid repeat taps, so one burst sends one
                // profile request.
                if (!ViewClickUtils.isFastClick(rechargeView.bannerImage)) {
                    RechargePresenter p = rechargeView.presenter;
                    // GuideStatusCallback receives the profile reply for the recharge presenter.
                    UserRequests.fetchUserProfile(new GuideStatusCallback(p));
                }
        }
    }
}
