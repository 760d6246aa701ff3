package com.mirefen.acmapp.Usales.Activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.mirefen.acmapp.R;

import bindings.ClickListener;
import bindings.ViewFinder;

/**
 * Binds the views and click handlers of RegisterUsalseActivity. Every lookup runs once, in the
 * constructor, against the given source view, and writes straight into the target's fields.
 */
public class RegisterUsalseActivity_ViewBinding implements Unbinder {
  /**
   * The target is final so the anonymous click listeners below can capture it. Each click is
   * forwarded to a method on that activity.
   */
  public RegisterUsalseActivity_ViewBinding(final RegisterUsalseActivity target, View source) {
    View view;
    // When a view has both a field and a click handler, it is looked up once into the local view.
    // The description string names both the field and the handler that this lookup serves.
    view = ViewFinder.findView(source, R.ViewIds.bnSendOtp, "field 'bnSendOtp' and method 'sendOTP'");
    // The cast result goes to the field, and the uncast view gets the listener. Both refer to the
    // same widget, so the field and the handler always point at one view.
    target.bnSendOtp = ViewFinder.findViewAs(view, R.ViewIds.bnSendOtp, "field 'bnSendOtp'", TextView.class);
    // The listener only delegates to sendOTP. Any checks before sending belong to that method, not
    // here.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.sendOTP();
      }
    });
    // Views that have a field but no click handler are found and cast in one nested call. The
    // local view is not reused for them.
    target.etphoneNumber = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.etphoneNumber, "field 'etphoneNumber'"), R.ViewIds.etphoneNumber, "field 'etphoneNumber'", EditText.class);
    target.etIDNumber = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.etIDNumber, "field 'etIDNumber'"), R.ViewIds.etIDNumber, "field 'etIDNumber'", EditText.class);
    target.verfiedimg = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.verfiedimg, "field 'verfiedimg'"), R.ViewIds.verfiedimg, "field 'verfiedimg'", ImageView.class);
    // The local view is reassigned for each handler-bearing widget. Each listener must be attached
    // before the next reassignment, or it would land on the wrong view.
    view = ViewFinder.findView(source, R.ViewIds.bnRegister, "field 'bnRegister' and method 'register'");
    target.bnRegister = ViewFinder.findViewAs(view, R.ViewIds.bnRegister, "field 'bnRegister'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.register();
      }
    });
    view = ViewFinder.findView(source, R.ViewIds.bnCheckOTP, "field 'bnCheckOTP' and method 'checkOTP'");
    target.bnCheckOTP = ViewFinder.findViewAs(view, R.ViewIds.bnCheckOTP, "field 'bnCheckOTP'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.checkOTP();
      }
    });
    view = ViewFinder.findView(source, R.ViewIds.bnFrontID, "field 'bnFrontID' and method 'frontID'");
    target.bnFrontID = ViewFinder.findViewAs(view, R.ViewIds.bnFrontID, "field 'bnFrontID'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.frontID();
      }
    });
    view = ViewFinder.findView(source, R.ViewIds.bnBackID, "field 'bnBackID' and method 'backID'");
    target.bnBackID = ViewFinder.findViewAs(view, R.ViewIds.bnBackID, "field 'bnBackID'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.backID();
      }
    });
    view = ViewFinder.findView(source, R.ViewIds.bnNoKills, "field 'bnNoKills' and method 'NoKills'");
    target.bnNoKills = ViewFinder.findViewAs(view, R.ViewIds.bnNoKills, "field 'bnNoKills'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.NoKills();
      }
    });
    view = ViewFinder.findView(source, R.ViewIds.bnUserPic, "field 'bnUserPic' and method 'userPic'");
    target.bnUserPic = ViewFinder.findViewAs(view, R.ViewIds.bnUserPic, "field 'bnUserPic'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.userPic();
      }
    });
    target.linearNext = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.linearNext, "field 'linearNext'"), R.ViewIds.linearNext, "field 'linearNext'", LinearLayout.class);
    target.imgFront = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgFront, "field 'imgFront'"), R.ViewIds.imgFront, "field 'imgFront'", ImageView.class);
    view = ViewFinder.findView(source, R.ViewIds.bnEditFirst, "field 'bnEditFirst' and method 'editFront'");
    target.bnEditFirst = ViewFinder.findViewAs(view, R.ViewIds.bnEditFirst, "field 'bnEditFirst'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editFront();
      }
    });
    view = ViewFinder.findView(source, R.ViewIds.bnViewFirst, "field 'bnViewFirst' and method 'viewFirst'");
    target.bnViewFirst = ViewFinder.findViewAs(view, R.ViewIds.bnViewFirst, "field 'bnViewFirst'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewFirst();
      }
    });
    target.profileLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.profileLayout, "field 'profileLayout'"), R.ViewIds.profileLayout, "field 'profileLayout'", LinearLayout.class);
    // The id here ends in a double s while the field is layoutNokills. The id and field names are
    // matched as written, so renaming either side means updating this line.
    view = ViewFinder.findView(source, R.ViewIds.layoutNokillss, "field 'layoutNokills' and method 'paperNoKills'");
    target.layoutNokills = ViewFinder.findViewAs(view, R.ViewIds.layoutNokillss, "field 'layoutNokills'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        // A click on this layout calls paperNoKills. That is a separate handler from NoKills,
        // which is bound to bnNoKills.
        target.paperNoKills();
      }
    });
    // LayoutNokills differs from layoutNokills only by case. Java treats them as two fields, and
    // they are bound to two different ids.
    target.LayoutNokills = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.LayoutNokills, "field 'LayoutNokills'"), R.ViewIds.LayoutNokills, "field 'LayoutNokills'", LinearLayout.class);
    target.linearFirstfields = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.linearFirstfields, "field 'linearFirstfields'"), R.ViewIds.linearFirstfields, "field 'linearFirstfields'", LinearLayout.class);
    target.imgPassport = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgPassport, "field 'imgPassport'"), R.ViewIds.imgPassport, "field 'imgPassport'", ImageView.class);
    target.troperHeader = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.troperHeader, "field 'troperHeader'"), R.ViewIds.troperHeader, "field 'troperHeader'", TextView.class);
    target.oTpCode = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.oTpCode, "field 'oTpCode'"), R.ViewIds.oTpCode, "field 'oTpCode'", EditText.class);
    target.linearOTP = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.linearOTP, "field 'linearOTP'"), R.ViewIds.linearOTP, "field 'linearOTP'", LinearLayout.class);
    target.linearIDS = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.linearIDS, "field 'linearIDS'"), R.ViewIds.linearIDS, "field 'linearIDS'", LinearLayout.class);
    target.linearForeigners = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.linearForeigners, "field 'linearForeigners'"), R.ViewIds.linearForeigners, "field 'linearForeigners'", LinearLayout.class);
    target.layoutNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.layoutNationality, "field 'layoutNationality'"), R.ViewIds.layoutNationality, "field 'layoutNationality'", RelativeLayout.class);
    target.chooseNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.chooseNationality, "field 'chooseNationality'"), R.ViewIds.chooseNationality, "field 'chooseNationality'", Spinner.class);
    target.imgFirststep = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgFirststep, "field 'imgFirststep'"), R.ViewIds.imgFirststep, "field 'imgFirststep'", ImageView.class);
    target.imgSecondstep = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgSecondstep, "field 'imgSecondstep'"), R.ViewIds.imgSecondstep, "field 'imgSecondstep'", ImageView.class);
    view = ViewFinder.findView(source, R.ViewIds.linearUploadprofile, "field 'linearUploadprofile' and method 'ForeignersPic'");
    target.linearUploadprofile = ViewFinder.findViewAs(view, R.ViewIds.linearUploadprofile, "field 'linearUploadprofile'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.ForeignersPic();
      }
    });
    target.etFirstname = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.etFirstname, "field 'etFirstname'"), R.ViewIds.etFirstname, "field 'etFirstname'", EditText.class);
    target.etLastname = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.etLastname, "field 'etLastname'"), R.ViewIds.etLastname, "field 'etLastname'", EditText.class);
    target.etEmail = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.etEmail, "field 'etEmail'"), R.ViewIds.etEmail, "field 'etEmail'", EditText.class);
    target.frontLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.frontLayout, "field 'frontLayout'"), R.ViewIds.frontLayout, "field 'frontLayout'", LinearLayout.class);
    // The field layoutUploadback is bound to the id uploadbackLayout. Its field and id names do
    // not match, unlike most lines here.
    target.layoutUploadback = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.uploadbackLayout, "field 'layoutUploadback'"), R.ViewIds.uploadbackLayout, "field 'layoutUploadback'", LinearLayout.class);
    target.backLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.backLayout, "field 'backLayout'"), R.ViewIds.backLayout, "field 'backLayout'", LinearLayout.class);
    target.imgBack = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgBack, "field 'imgBack'"), R.ViewIds.imgBack, "field 'imgBack'", ImageView.class);
    target.noKillsLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.noKillsLayout, "field 'noKillsLayout'"), R.ViewIds.noKillsLayout, "field 'noKillsLayout'", LinearLayout.class);
    target.noKillsLayoutF = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.noKillsLayoutF, "field 'noKillsLayoutF'"), R.ViewIds.noKillsLayoutF, "field 'noKillsLayoutF'", LinearLayout.class);
    target.linearUploadpic = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.linearUploadpic, "field 'linearUploadpic'"), R.ViewIds.linearUploadpic, "field 'linearUploadpic'", LinearLayout.class);
    view = ViewFinder.findView(source, R.ViewIds.linearUploadpassport, "field 'linearUploadpassport' and method 'passport'");
    target.linearUploadpassport = ViewFinder.findViewAs(view, R.ViewIds.linearUploadpassport, "field 'linearUploadpassport'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.passport();
      }
    });
    target.joinTroper = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.joinTroper, "field 'joinTroper'"), R.ViewIds.joinTroper, "field 'joinTroper'", TextView.class);
    target.imgNoKills = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgNoKills, "field 'imgNoKills'"), R.ViewIds.imgNoKills, "field 'imgNoKills'", ImageView.class);
    target.imgProfile = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgProfile, "field 'imgProfile'"), R.ViewIds.imgProfile, "field 'imgProfile'", ImageView.class);
    target.passportLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.passportLayout, "field 'passportLayout'"), R.ViewIds.passportLayout, "field 'passportLayout'", LinearLayout.class);
    target.imgForignPic = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgForignPic, "field 'imgForignPic'"), R.ViewIds.imgForignPic, "field 'imgForignPic'", ImageView.class);
    target.linearTerms = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.linearTerms, "field 'linearTerms'"), R.ViewIds.linearTerms, "field 'linearTerms'", LinearLayout.class);
    target.trackOrderBtn = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.trackOrderBtn, "field 'trackOrderBtn'"), R.ViewIds.trackOrderBtn, "field 'trackOrderBtn'", RelativeLayout.class);
    view = ViewFinder.findView(source, R.ViewIds.tvacceptTerms, "field 'tvacceptTerms' and method 'terms'");
    target.tvacceptTerms = ViewFinder.findViewAs(view, R.ViewIds.tvacceptTerms, "field 'tvacceptTerms'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.terms();
      }
    });
    view = ViewFinder.findView(source, R.ViewIds.tvacceptTermstwo, "field 'tvacceptTermstwo' and method 'termss'");
    target.tvacceptTermstwo = ViewFinder.findViewAs(view, R.ViewIds.tvacceptTermstwo, "field 'tvacceptTermstwo'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.termss();
      }
    });
    target.layoutUploadfront = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.layoutUploadfront, "field 'layoutUploadfront'"), R.ViewIds.layoutUploadfront, "field 'layoutUploadfront'", LinearLayout.class);
    target.sliderDots = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.sliderDots, "field 'sliderDots'"), R.ViewIds.sliderDots, "field 'sliderDots'", LinearLayout.class);
    // The id, field and handler all share one name. Renaming the handler on the activity needs a
    // matching change here.
    view = ViewFinder.findView(source, R.ViewIds.callMirefen, "field 'callMirefen' and method 'callMirefen'");
    target.callMirefen = ViewFinder.findViewAs(view, R.ViewIds.callMirefen, "field 'callMirefen'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.callMirefen();
      }
    });
    target.profilepicsLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.profilepicsLayout, "field 'profilepicsLayout'"), R.ViewIds.profilepicsLayout, "field 'profilepicsLayout'", LinearLayout.class);
    target.viewPager = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.viewPager, "field 'viewPager'"), R.ViewIds.viewPager, "field 'viewPager'", ViewPager.class);
    target.chkTerms = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.chkTerms, "field 'chkTerms'"), R.ViewIds.chkTerms, "field 'chkTerms'", CheckBox.class);
    target.layoutForeignNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.layoutForeignNationality, "field 'layoutForeignNationality'"), R.ViewIds.layoutForeignNationality, "field 'layoutForeignNationality'", RelativeLayout.class);
    target.chooseForeignNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.chooseForeignNationality, "field 'chooseForeignNationality'"), R.ViewIds.chooseForeignNationality, "field 'chooseForeignNationality'", Spinner.class);
    target.imgNoKillsF = ViewFinder.findViewAs(ViewFinder.findView(source, R.ViewIds.imgNoKillsF, "field 'imgNoKillsF'"), R.ViewIds.imgNoKillsF, "field 'imgNoKillsF'", ImageView.class);
    // From here on, views are bound only for clicks. No field is assigned, so the activity holds
    // no reference to these buttons.
    ViewFinder.findView(source, R.ViewIds.bnEditPassport, "method 'editPassport'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editPassport();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnViewForignpic, "method 'viewForign'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewForign();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnEditForignpic, "method 'editForign'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editForign();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnViewPassport, "method 'viewPassport'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewPassport();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnEditBack, "method 'editBack'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editBack();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnEditnoKills, "method 'noKillsEdit'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.noKillsEdit();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnEditnoKillsF, "method 'noKillsFEdit'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.noKillsFEdit();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnEditProfile, "method 'editPersonalPicture'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editPersonalPicture();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnViewBack, "method 'viewBack'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewBack();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnViewNokills, "method 'viewNoK'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewNoK();
      }
    });
    // The handler name starts with an uppercase letter and must match the activity method exactly.
    ViewFinder.findView(source, R.ViewIds.bnViewNokillsF, "method 'ViewForignNoKill'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.ViewForignNoKill();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnViewProfile, "method 'viewProfile'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewProfile();
      }
    });
    ViewFinder.findView(source, R.ViewIds.bnNext, "method 'next'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.next();
      }
    });
    // Strings are read from the source view's context at bind time and stored as plain values.
    // They reflect the configuration active when binding happened.
    Resources res = source.getContext().getResources();
    target.terms_terms = res.getString(R.string.terms_terms);
    target.pleaseInsertcode = res.getString(R.string.please_insert_code);
    target.pleaseInsertphone = res.getString(R.string.please_insert_phone);
    target.fillAllfields = res.getString(R.string.fill_all_fields);
    target.verfiyYourotp = res.getString(R.string.verfiy_your_otp);
    target.chooseForeignersnationality = res.getString(R.string.choose_foreigners_nationality);
    // The field Choosenationality is filled from the resource named nationality. The field and
    // resource names differ.
    target.Choosenationality = res.getString(R.string.nationality);
    // The fields jordanian and notJordanian come from resources jordan and not_jordanian. Keep
    // both sides in step if either is renamed.
    target.jordanian = res.getString(R.string.jordan);
    target.notJordanian = res.getString(R.string.not_jordanian);
    target.idNumber = res.getString(R.string.id_number);
    target.passportNumber = res.getString(R.string.passport_number);
  }
}
