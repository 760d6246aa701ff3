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
    view = ViewFinder.findView(source, R.id.bnSendOtp, "field 'bnSendOtp' and method 'sendOTP'");
    // The cast result goes to the field, and the uncast view gets the listener. Both refer to the
    // same widget, so the field and the handler always point at one view.
    target.bnSendOtp = ViewFinder.findViewAs(view, R.id.bnSendOtp, "field 'bnSendOtp'", TextView.class);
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
    target.etphoneNumber = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.etphoneNumber, "field 'etphoneNumber'"), R.id.etphoneNumber, "field 'etphoneNumber'", EditText.class);
    target.etIDNumber = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.etIDNumber, "field 'etIDNumber'"), R.id.etIDNumber, "field 'etIDNumber'", EditText.class);
    target.verfiedimg = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.verfiedimg, "field 'verfiedimg'"), R.id.verfiedimg, "field 'verfiedimg'", ImageView.class);
    // The local view is reassigned for each handler-bearing widget. Each listener must be attached
    // before the next reassignment, or it would land on the wrong view.
    view = ViewFinder.findView(source, R.id.bnRegister, "field 'bnRegister' and method 'register'");
    target.bnRegister = ViewFinder.findViewAs(view, R.id.bnRegister, "field 'bnRegister'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.register();
      }
    });
    view = ViewFinder.findView(source, R.id.bnCheckOTP, "field 'bnCheckOTP' and method 'checkOTP'");
    target.bnCheckOTP = ViewFinder.findViewAs(view, R.id.bnCheckOTP, "field 'bnCheckOTP'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.checkOTP();
      }
    });
    view = ViewFinder.findView(source, R.id.bnFrontID, "field 'bnFrontID' and method 'frontID'");
    target.bnFrontID = ViewFinder.findViewAs(view, R.id.bnFrontID, "field 'bnFrontID'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.frontID();
      }
    });
    view = ViewFinder.findView(source, R.id.bnBackID, "field 'bnBackID' and method 'backID'");
    target.bnBackID = ViewFinder.findViewAs(view, R.id.bnBackID, "field 'bnBackID'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.backID();
      }
    });
    view = ViewFinder.findView(source, R.id.bnNoKills, "field 'bnNoKills' and method 'NoKills'");
    target.bnNoKills = ViewFinder.findViewAs(view, R.id.bnNoKills, "field 'bnNoKills'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.NoKills();
      }
    });
    view = ViewFinder.findView(source, R.id.bnUserPic, "field 'bnUserPic' and method 'userPic'");
    target.bnUserPic = ViewFinder.findViewAs(view, R.id.bnUserPic, "field 'bnUserPic'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.userPic();
      }
    });
    target.linearNext = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.linearNext, "field 'linearNext'"), R.id.linearNext, "field 'linearNext'", LinearLayout.class);
    target.imgFront = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgFront, "field 'imgFront'"), R.id.imgFront, "field 'imgFront'", ImageView.class);
    view = ViewFinder.findView(source, R.id.bnEditFirst, "field 'bnEditFirst' and method 'editFront'");
    target.bnEditFirst = ViewFinder.findViewAs(view, R.id.bnEditFirst, "field 'bnEditFirst'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editFront();
      }
    });
    view = ViewFinder.findView(source, R.id.bnViewFirst, "field 'bnViewFirst' and method 'viewFirst'");
    target.bnViewFirst = ViewFinder.findViewAs(view, R.id.bnViewFirst, "field 'bnViewFirst'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewFirst();
      }
    });
    target.profileLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.profileLayout, "field 'profileLayout'"), R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    // The id here ends in a double s while the field is layoutNokills. The id and field names are
    // matched as written, so renaming either side means updating this line.
    view = ViewFinder.findView(source, R.id.layoutNokillss, "field 'layoutNokills' and method 'paperNoKills'");
    target.layoutNokills = ViewFinder.findViewAs(view, R.id.layoutNokillss, "field 'layoutNokills'", LinearLayout.class);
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
    target.LayoutNokills = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.LayoutNokills, "field 'LayoutNokills'"), R.id.LayoutNokills, "field 'LayoutNokills'", LinearLayout.class);
    target.linearFirstfields = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.linearFirstfields, "field 'linearFirstfields'"), R.id.linearFirstfields, "field 'linearFirstfields'", LinearLayout.class);
    target.imgPassport = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgPassport, "field 'imgPassport'"), R.id.imgPassport, "field 'imgPassport'", ImageView.class);
    target.troperHeader = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.troperHeader, "field 'troperHeader'"), R.id.troperHeader, "field 'troperHeader'", TextView.class);
    target.oTpCode = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.oTpCode, "field 'oTpCode'"), R.id.oTpCode, "field 'oTpCode'", EditText.class);
    target.linearOTP = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.linearOTP, "field 'linearOTP'"), R.id.linearOTP, "field 'linearOTP'", LinearLayout.class);
    target.linearIDS = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.linearIDS, "field 'linearIDS'"), R.id.linearIDS, "field 'linearIDS'", LinearLayout.class);
    target.linearForeigners = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.linearForeigners, "field 'linearForeigners'"), R.id.linearForeigners, "field 'linearForeigners'", LinearLayout.class);
    target.layoutNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.layoutNationality, "field 'layoutNationality'"), R.id.layoutNationality, "field 'layoutNationality'", RelativeLayout.class);
    target.chooseNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.chooseNationality, "field 'chooseNationality'"), R.id.chooseNationality, "field 'chooseNationality'", Spinner.class);
    target.imgFirststep = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgFirststep, "field 'imgFirststep'"), R.id.imgFirststep, "field 'imgFirststep'", ImageView.class);
    target.imgSecondstep = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgSecondstep, "field 'imgSecondstep'"), R.id.imgSecondstep, "field 'imgSecondstep'", ImageView.class);
    view = ViewFinder.findView(source, R.id.linearUploadprofile, "field 'linearUploadprofile' and method 'ForeignersPic'");
    target.linearUploadprofile = ViewFinder.findViewAs(view, R.id.linearUploadprofile, "field 'linearUploadprofile'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.ForeignersPic();
      }
    });
    target.etFirstname = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.etFirstname, "field 'etFirstname'"), R.id.etFirstname, "field 'etFirstname'", EditText.class);
    target.etLastname = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.etLastname, "field 'etLastname'"), R.id.etLastname, "field 'etLastname'", EditText.class);
    target.etEmail = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.etEmail, "field 'etEmail'"), R.id.etEmail, "field 'etEmail'", EditText.class);
    target.frontLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.frontLayout, "field 'frontLayout'"), R.id.frontLayout, "field 'frontLayout'", LinearLayout.class);
    // The field layoutUploadback is bound to the id uploadbackLayout. Its field and id names do
    // not match, unlike most lines here.
    target.layoutUploadback = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.uploadbackLayout, "field 'layoutUploadback'"), R.id.uploadbackLayout, "field 'layoutUploadback'", LinearLayout.class);
    target.backLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.backLayout, "field 'backLayout'"), R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    target.imgBack = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.noKillsLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.noKillsLayout, "field 'noKillsLayout'"), R.id.noKillsLayout, "field 'noKillsLayout'", LinearLayout.class);
    target.noKillsLayoutF = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.noKillsLayoutF, "field 'noKillsLayoutF'"), R.id.noKillsLayoutF, "field 'noKillsLayoutF'", LinearLayout.class);
    target.linearUploadpic = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.linearUploadpic, "field 'linearUploadpic'"), R.id.linearUploadpic, "field 'linearUploadpic'", LinearLayout.class);
    view = ViewFinder.findView(source, R.id.linearUploadpassport, "field 'linearUploadpassport' and method 'passport'");
    target.linearUploadpassport = ViewFinder.findViewAs(view, R.id.linearUploadpassport, "field 'linearUploadpassport'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.passport();
      }
    });
    target.joinTroper = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.joinTroper, "field 'joinTroper'"), R.id.joinTroper, "field 'joinTroper'", TextView.class);
    target.imgNoKills = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgNoKills, "field 'imgNoKills'"), R.id.imgNoKills, "field 'imgNoKills'", ImageView.class);
    target.imgProfile = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgProfile, "field 'imgProfile'"), R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.passportLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.passportLayout, "field 'passportLayout'"), R.id.passportLayout, "field 'passportLayout'", LinearLayout.class);
    target.imgForignPic = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgForignPic, "field 'imgForignPic'"), R.id.imgForignPic, "field 'imgForignPic'", ImageView.class);
    target.linearTerms = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.linearTerms, "field 'linearTerms'"), R.id.linearTerms, "field 'linearTerms'", LinearLayout.class);
    target.trackOrderBtn = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.trackOrderBtn, "field 'trackOrderBtn'"), R.id.trackOrderBtn, "field 'trackOrderBtn'", RelativeLayout.class);
    view = ViewFinder.findView(source, R.id.tvacceptTerms, "field 'tvacceptTerms' and method 'terms'");
    target.tvacceptTerms = ViewFinder.findViewAs(view, R.id.tvacceptTerms, "field 'tvacceptTerms'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.terms();
      }
    });
    view = ViewFinder.findView(source, R.id.tvacceptTermstwo, "field 'tvacceptTermstwo' and method 'termss'");
    target.tvacceptTermstwo = ViewFinder.findViewAs(view, R.id.tvacceptTermstwo, "field 'tvacceptTermstwo'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.termss();
      }
    });
    target.layoutUploadfront = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.layoutUploadfront, "field 'layoutUploadfront'"), R.id.layoutUploadfront, "field 'layoutUploadfront'", LinearLayout.class);
    target.sliderDots = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.sliderDots, "field 'sliderDots'"), R.id.sliderDots, "field 'sliderDots'", LinearLayout.class);
    // The id, field and handler all share one name. Renaming the handler on the activity needs a
    // matching change here.
    view = ViewFinder.findView(source, R.id.callMirefen, "field 'callMirefen' and method 'callMirefen'");
    target.callMirefen = ViewFinder.findViewAs(view, R.id.callMirefen, "field 'callMirefen'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.callMirefen();
      }
    });
    target.profilepicsLayout = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.profilepicsLayout, "field 'profilepicsLayout'"), R.id.profilepicsLayout, "field 'profilepicsLayout'", LinearLayout.class);
    target.viewPager = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.chkTerms = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.chkTerms, "field 'chkTerms'"), R.id.chkTerms, "field 'chkTerms'", CheckBox.class);
    target.layoutForeignNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.layoutForeignNationality, "field 'layoutForeignNationality'"), R.id.layoutForeignNationality, "field 'layoutForeignNationality'", RelativeLayout.class);
    target.chooseForeignNationality = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.chooseForeignNationality, "field 'chooseForeignNationality'"), R.id.chooseForeignNationality, "field 'chooseForeignNationality'", Spinner.class);
    target.imgNoKillsF = ViewFinder.findViewAs(ViewFinder.findView(source, R.id.imgNoKillsF, "field 'imgNoKillsF'"), R.id.imgNoKillsF, "field 'imgNoKillsF'", ImageView.class);
    // From here on, views are bound only for clicks. No field is assigned, so the activity holds
    // no reference to these buttons.
    ViewFinder.findView(source, R.id.bnEditPassport, "method 'editPassport'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editPassport();
      }
    });
    ViewFinder.findView(source, R.id.bnViewForignpic, "method 'viewForign'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewForign();
      }
    });
    ViewFinder.findView(source, R.id.bnEditForignpic, "method 'editForign'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editForign();
      }
    });
    ViewFinder.findView(source, R.id.bnViewPassport, "method 'viewPassport'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewPassport();
      }
    });
    ViewFinder.findView(source, R.id.bnEditBack, "method 'editBack'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editBack();
      }
    });
    ViewFinder.findView(source, R.id.bnEditnoKills, "method 'noKillsEdit'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.noKillsEdit();
      }
    });
    ViewFinder.findView(source, R.id.bnEditnoKillsF, "method 'noKillsFEdit'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.noKillsFEdit();
      }
    });
    ViewFinder.findView(source, R.id.bnEditProfile, "method 'editPersonalPicture'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.editPersonalPicture();
      }
    });
    ViewFinder.findView(source, R.id.bnViewBack, "method 'viewBack'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewBack();
      }
    });
    ViewFinder.findView(source, R.id.bnViewNokills, "method 'viewNoK'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewNoK();
      }
    });
    // The handler name starts with an uppercase letter and must match the activity method exactly.
    ViewFinder.findView(source, R.id.bnViewNokillsF, "method 'ViewForignNoKill'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.ViewForignNoKill();
      }
    });
    ViewFinder.findView(source, R.id.bnViewProfile, "method 'viewProfile'").setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewProfile();
      }
    });
    ViewFinder.findView(source, R.id.bnNext, "method 'next'").setOnClickListener(new ClickListener() {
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
