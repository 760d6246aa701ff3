/*
 * Connects a registration screen's fields and click handlers to the views of an inflated layout,
 * and later disconnects them. The constructor walks a fixed list of layout ids. For each one it
 * looks up the view under the source view, casts it to the field's declared type and stores it in
 * the target activity. For clickable views it also attaches a debounced listener that calls a
 * no-argument method on the target. It then copies a set of localized strings from the source's
 * resources into target string fields, while unbind clears the view fields and listeners and may
 * run only once per instance, since a second call throws.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and the root view between binding and unbinding, and unbind drops both
 * references.
 */
public class RegisterUsalseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here marks the binding
   * as already cleared.
   */
  private RegisterUsalseActivity target;
  /**
   * Root view that every id is searched under. unbind needs it to find the clickable views again,
   * so it is cleared only after their listeners are removed.
   */
  private View source;

  /**
   * Binds eagerly: an id missing from the source hierarchy, or bound to a view of another class,
   * stops construction with an IllegalStateException. Fields assigned before that point stay set
   * on the target.
   */
  public RegisterUsalseActivity_ViewBinding(final RegisterUsalseActivity target, View source) {
    this.target = target;
    this.source = source;
    // Reused for each view that gets both a field and a click handler, so one lookup serves both
    // the cast and the listener.
    View view;
    // If the id is absent, this description string goes into the exception message, naming both
    // the field and the handler method that needed the view.
    view = Utils.findRequiredView(source, R.id.bnSendOtp, "field 'bnSendOtp' and method 'sendOTP'");
    target.bnSendOtp = Utils.castView(view, R.id.bnSendOtp, "field 'bnSendOtp'", TextView.class);
    // DebouncingOnClickListener lets one click through and then ignores clicks on any debounced
    // view until the main thread has run its posted re-enable, so a quick double tap calls sendOTP
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view passed to doClick is not forwarded. Every target handler here takes no
        // arguments, so handlers must read what they need from the target's fields.
        target.sendOTP();
      }
    });
    // Views without a click handler are bound in one nested expression: the lookup comes first,
    // then the type check against the same id.
    target.etphoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.etphoneNumber, "field 'etphoneNumber'"), R.id.etphoneNumber, "field 'etphoneNumber'", EditText.class);
    target.etIDNumber = Utils.castView(Utils.findRequiredView(source, R.id.etIDNumber, "field 'etIDNumber'"), R.id.etIDNumber, "field 'etIDNumber'", EditText.class);
    target.verfiedimg = Utils.castView(Utils.findRequiredView(source, R.id.verfiedimg, "field 'verfiedimg'"), R.id.verfiedimg, "field 'verfiedimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bnRegister, "field 'bnRegister' and method 'register'");
    target.bnRegister = Utils.castView(view, R.id.bnRegister, "field 'bnRegister'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnCheckOTP, "field 'bnCheckOTP' and method 'checkOTP'");
    target.bnCheckOTP = Utils.castView(view, R.id.bnCheckOTP, "field 'bnCheckOTP'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // checkOTP runs only through this listener on bnCheckOTP as far as this class goes, and it
        // shares the global debounce with sendOTP and register.
        target.checkOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnFrontID, "field 'bnFrontID' and method 'frontID'");
    // bnFrontID is cast as an ImageView, while bnSendOtp, bnRegister and bnCheckOTP are TextViews.
    // Changing a view's class in the layout needs the matching cast type here, or castView throws.
    target.bnFrontID = Utils.castView(view, R.id.bnFrontID, "field 'bnFrontID'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.frontID();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnBackID, "field 'bnBackID' and method 'backID'");
    target.bnBackID = Utils.castView(view, R.id.bnBackID, "field 'bnBackID'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backID();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnNoKills, "field 'bnNoKills' and method 'NoKills'");
    target.bnNoKills = Utils.castView(view, R.id.bnNoKills, "field 'bnNoKills'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.NoKills();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnUserPic, "field 'bnUserPic' and method 'userPic'");
    target.bnUserPic = Utils.castView(view, R.id.bnUserPic, "field 'bnUserPic'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.userPic();
      }
    });
    target.linearNext = Utils.castView(Utils.findRequiredView(source, R.id.linearNext, "field 'linearNext'"), R.id.linearNext, "field 'linearNext'", LinearLayout.class);
    target.imgFront = Utils.castView(Utils.findRequiredView(source, R.id.imgFront, "field 'imgFront'"), R.id.imgFront, "field 'imgFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bnEditFirst, "field 'bnEditFirst' and method 'editFront'");
    target.bnEditFirst = Utils.castView(view, R.id.bnEditFirst, "field 'bnEditFirst'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnViewFirst, "field 'bnViewFirst' and method 'viewFirst'");
    target.bnViewFirst = Utils.castView(view, R.id.bnViewFirst, "field 'bnViewFirst'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewFirst();
      }
    });
    target.profileLayout = Utils.castView(Utils.findRequiredView(source, R.id.profileLayout, "field 'profileLayout'"), R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    // The id layoutNokillss, with a double s, feeds the field layoutNokills and the paperNoKills
    // handler. It is a separate view from LayoutNokills, bound below, and the two field names
    // differ only in the case of their first letter.
    view = Utils.findRequiredView(source, R.id.layoutNokillss, "field 'layoutNokills' and method 'paperNoKills'");
    target.layoutNokills = Utils.castView(view, R.id.layoutNokillss, "field 'layoutNokills'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.paperNoKills();
      }
    });
    // LayoutNokills gets no click handler, and unbind clears it as a plain field.
    target.LayoutNokills = Utils.castView(Utils.findRequiredView(source, R.id.LayoutNokills, "field 'LayoutNokills'"), R.id.LayoutNokills, "field 'LayoutNokills'", LinearLayout.class);
    target.linearFirstfields = Utils.castView(Utils.findRequiredView(source, R.id.linearFirstfields, "field 'linearFirstfields'"), R.id.linearFirstfields, "field 'linearFirstfields'", LinearLayout.class);
    target.imgPassport = Utils.castView(Utils.findRequiredView(source, R.id.imgPassport, "field 'imgPassport'"), R.id.imgPassport, "field 'imgPassport'", ImageView.class);
    target.troperHeader = Utils.castView(Utils.findRequiredView(source, R.id.troperHeader, "field 'troperHeader'"), R.id.troperHeader, "field 'troperHeader'", TextView.class);
    target.oTpCode = Utils.castView(Utils.findRequiredView(source, R.id.oTpCode, "field 'oTpCode'"), R.id.oTpCode, "field 'oTpCode'", EditText.class);
    target.linearOTP = Utils.castView(Utils.findRequiredView(source, R.id.linearOTP, "field 'linearOTP'"), R.id.linearOTP, "field 'linearOTP'", LinearLayout.class);
    target.linearIDS = Utils.castView(Utils.findRequiredView(source, R.id.linearIDS, "field 'linearIDS'"), R.id.linearIDS, "field 'linearIDS'", LinearLayout.class);
    target.linearForeigners = Utils.castView(Utils.findRequiredView(source, R.id.linearForeigners, "field 'linearForeigners'"), R.id.linearForeigners, "field 'linearForeigners'", LinearLayout.class);
    target.layoutNationality = Utils.castView(Utils.findRequiredView(source, R.id.layoutNationality, "field 'layoutNationality'"), R.id.layoutNationality, "field 'layoutNationality'", RelativeLayout.class);
    // Both nationality spinners are bound without listeners, so this class only stores the
    // references.
    target.chooseNationality = Utils.castView(Utils.findRequiredView(source, R.id.chooseNationality, "field 'chooseNationality'"), R.id.chooseNationality, "field 'chooseNationality'", Spinner.class);
    target.imgFirststep = Utils.castView(Utils.findRequiredView(source, R.id.imgFirststep, "field 'imgFirststep'"), R.id.imgFirststep, "field 'imgFirststep'", ImageView.class);
    target.imgSecondstep = Utils.castView(Utils.findRequiredView(source, R.id.imgSecondstep, "field 'imgSecondstep'"), R.id.imgSecondstep, "field 'imgSecondstep'", ImageView.class);
    // The ForeignersPic handler is attached to a LinearLayout rather than a button, so a tap
    // anywhere in that container runs it. The same holds for the passport handler on
    // linearUploadpassport.
    view = Utils.findRequiredView(source, R.id.linearUploadprofile, "field 'linearUploadprofile' and method 'ForeignersPic'");
    target.linearUploadprofile = Utils.castView(view, R.id.linearUploadprofile, "field 'linearUploadprofile'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ForeignersPic();
      }
    });
    target.etFirstname = Utils.castView(Utils.findRequiredView(source, R.id.etFirstname, "field 'etFirstname'"), R.id.etFirstname, "field 'etFirstname'", EditText.class);
    target.etLastname = Utils.castView(Utils.findRequiredView(source, R.id.etLastname, "field 'etLastname'"), R.id.etLastname, "field 'etLastname'", EditText.class);
    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.etEmail, "field 'etEmail'"), R.id.etEmail, "field 'etEmail'", EditText.class);
    target.frontLayout = Utils.castView(Utils.findRequiredView(source, R.id.frontLayout, "field 'frontLayout'"), R.id.frontLayout, "field 'frontLayout'", LinearLayout.class);
    // The field name and the id differ here: the field layoutUploadback is filled from the id
    // uploadbackLayout, so a search by the field name won't reach the id.
    target.layoutUploadback = Utils.castView(Utils.findRequiredView(source, R.id.uploadbackLayout, "field 'layoutUploadback'"), R.id.uploadbackLayout, "field 'layoutUploadback'", LinearLayout.class);
    target.backLayout = Utils.castView(Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout'"), R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    target.imgBack = Utils.castView(Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.noKillsLayout = Utils.castView(Utils.findRequiredView(source, R.id.noKillsLayout, "field 'noKillsLayout'"), R.id.noKillsLayout, "field 'noKillsLayout'", LinearLayout.class);
    target.noKillsLayoutF = Utils.castView(Utils.findRequiredView(source, R.id.noKillsLayoutF, "field 'noKillsLayoutF'"), R.id.noKillsLayoutF, "field 'noKillsLayoutF'", LinearLayout.class);
    target.linearUploadpic = Utils.castView(Utils.findRequiredView(source, R.id.linearUploadpic, "field 'linearUploadpic'"), R.id.linearUploadpic, "field 'linearUploadpic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearUploadpassport, "field 'linearUploadpassport' and method 'passport'");
    target.linearUploadpassport = Utils.castView(view, R.id.linearUploadpassport, "field 'linearUploadpassport'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.passport();
      }
    });
    target.joinTroper = Utils.castView(Utils.findRequiredView(source, R.id.joinTroper, "field 'joinTroper'"), R.id.joinTroper, "field 'joinTroper'", TextView.class);
    target.imgNoKills = Utils.castView(Utils.findRequiredView(source, R.id.imgNoKills, "field 'imgNoKills'"), R.id.imgNoKills, "field 'imgNoKills'", ImageView.class);
    target.imgProfile = Utils.castView(Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'"), R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.passportLayout = Utils.castView(Utils.findRequiredView(source, R.id.passportLayout, "field 'passportLayout'"), R.id.passportLayout, "field 'passportLayout'", LinearLayout.class);
    target.imgForignPic = Utils.castView(Utils.findRequiredView(source, R.id.imgForignPic, "field 'imgForignPic'"), R.id.imgForignPic, "field 'imgForignPic'", ImageView.class);
    target.linearTerms = Utils.castView(Utils.findRequiredView(source, R.id.linearTerms, "field 'linearTerms'"), R.id.linearTerms, "field 'linearTerms'", LinearLayout.class);
    // trackOrderBtn is bound as a RelativeLayout and gets no listener from this class.
    target.trackOrderBtn = Utils.castView(Utils.findRequiredView(source, R.id.trackOrderBtn, "field 'trackOrderBtn'"), R.id.trackOrderBtn, "field 'trackOrderBtn'", RelativeLayout.class);
    // The two terms text views call different methods, terms and termss. Swapping the ids would
    // swap which handler each text runs.
    view = Utils.findRequiredView(source, R.id.tvacceptTerms, "field 'tvacceptTerms' and method 'terms'");
    target.tvacceptTerms = Utils.castView(view, R.id.tvacceptTerms, "field 'tvacceptTerms'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvacceptTermstwo, "field 'tvacceptTermstwo' and method 'termss'");
    target.tvacceptTermstwo = Utils.castView(view, R.id.tvacceptTermstwo, "field 'tvacceptTermstwo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.termss();
      }
    });
    target.layoutUploadfront = Utils.castView(Utils.findRequiredView(source, R.id.layoutUploadfront, "field 'layoutUploadfront'"), R.id.layoutUploadfront, "field 'layoutUploadfront'", LinearLayout.class);
    target.sliderDots = Utils.castView(Utils.findRequiredView(source, R.id.sliderDots, "field 'sliderDots'"), R.id.sliderDots, "field 'sliderDots'", LinearLayout.class);
    // The field and the handler share a name here: the field holds the LinearLayout, and the
    // method of the same name runs on click.
    view = Utils.findRequiredView(source, R.id.callMirefen, "field 'callMirefen' and method 'callMirefen'");
    target.callMirefen = Utils.castView(view, R.id.callMirefen, "field 'callMirefen'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.callMirefen();
      }
    });
    target.profilepicsLayout = Utils.castView(Utils.findRequiredView(source, R.id.profilepicsLayout, "field 'profilepicsLayout'"), R.id.profilepicsLayout, "field 'profilepicsLayout'", LinearLayout.class);
    // castView checks the class with a cast, so the layout must use the androidx ViewPager or a
    // subclass of it.
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // chkTerms gets no listener from this class; only the reference to the CheckBox is stored.
    target.chkTerms = Utils.castView(Utils.findRequiredView(source, R.id.chkTerms, "field 'chkTerms'"), R.id.chkTerms, "field 'chkTerms'", CheckBox.class);
    target.layoutForeignNationality = Utils.castView(Utils.findRequiredView(source, R.id.layoutForeignNationality, "field 'layoutForeignNationality'"), R.id.layoutForeignNationality, "field 'layoutForeignNationality'", RelativeLayout.class);
    target.chooseForeignNationality = Utils.castView(Utils.findRequiredView(source, R.id.chooseForeignNationality, "field 'chooseForeignNationality'"), R.id.chooseForeignNationality, "field 'chooseForeignNationality'", Spinner.class);
    target.imgNoKillsF = Utils.castView(Utils.findRequiredView(source, R.id.imgNoKillsF, "field 'imgNoKillsF'"), R.id.imgNoKillsF, "field 'imgNoKillsF'", ImageView.class);
    // From here on, each view gets a click handler but no field on the target, so the lookup
    // result is used once and not kept. unbind finds these views again by id.
    Utils.findRequiredView(source, R.id.bnEditPassport, "method 'editPassport'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editPassport();
      }
    });
    Utils.findRequiredView(source, R.id.bnViewForignpic, "method 'viewForign'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewForign();
      }
    });
    Utils.findRequiredView(source, R.id.bnEditForignpic, "method 'editForign'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editForign();
      }
    });
    Utils.findRequiredView(source, R.id.bnViewPassport, "method 'viewPassport'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewPassport();
      }
    });
    Utils.findRequiredView(source, R.id.bnEditBack, "method 'editBack'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editBack();
      }
    });
    Utils.findRequiredView(source, R.id.bnEditnoKills, "method 'noKillsEdit'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.noKillsEdit();
      }
    });
    Utils.findRequiredView(source, R.id.bnEditnoKillsF, "method 'noKillsFEdit'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.noKillsFEdit();
      }
    });
    Utils.findRequiredView(source, R.id.bnEditProfile, "method 'editPersonalPicture'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editPersonalPicture();
      }
    });
    Utils.findRequiredView(source, R.id.bnViewBack, "method 'viewBack'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewBack();
      }
    });
    Utils.findRequiredView(source, R.id.bnViewNokills, "method 'viewNoK'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewNoK();
      }
    });
    Utils.findRequiredView(source, R.id.bnViewNokillsF, "method 'ViewForignNoKill'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ViewForignNoKill();
      }
    });
    Utils.findRequiredView(source, R.id.bnViewProfile, "method 'viewProfile'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewProfile();
      }
    });
    // bnNext uses the same global debounce, so if a tap on it and a tap on another debounced view
    // land before the re-enable runs, only the first one is handled.
    Utils.findRequiredView(source, R.id.bnNext, "method 'next'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.next();
      }
    });
    // Resources come from the source view's context, and each string is read once, here. A later
    // configuration change does not update these fields unless the binding is created again.
    Resources res = source.getContext().getResources();
    target.terms_terms = res.getString(R.string.terms_terms);
    target.pleaseInsertcode = res.getString(R.string.please_insert_code);
    target.pleaseInsertphone = res.getString(R.string.please_insert_phone);
    target.fillAllfields = res.getString(R.string.fill_all_fields);
    target.verfiyYourotp = res.getString(R.string.verfiy_your_otp);
    target.chooseForeignersnationality = res.getString(R.string.choose_foreigners_nationality);
    // Field names differ from the resource keys here: Choosenationality reads nationality and
    // jordanian reads jordan. Match them by key, not by field name.
    target.Choosenationality = res.getString(R.string.nationality);
    target.jordanian = res.getString(R.string.jordan);
    target.notJordanian = res.getString(R.string.not_jordanian);
    target.idNumber = res.getString(R.string.id_number);
    target.passportNumber = res.getString(R.string.passport_number);
  }

  /** Clears the bound fields and the click handlers. */
  @Override
  public void unbind() {
    // Copies the field to a local and nulls this.target before clearing anything else, so a
    // repeated call throws IllegalStateException instead of running the clearing twice.
    RegisterUsalseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Every view field set by the constructor is nulled here, in the same order, while the string
    // fields such as terms_terms are left in place. A view field added to the constructor needs a
    // matching line here, or the activity keeps its reference to the view after unbinding.
    target.bnSendOtp = null;
    target.etphoneNumber = null;
    target.etIDNumber = null;
    target.verfiedimg = null;
    target.bnRegister = null;
    target.bnCheckOTP = null;
    target.bnFrontID = null;
    target.bnBackID = null;
    target.bnNoKills = null;
    target.bnUserPic = null;
    target.linearNext = null;
    target.imgFront = null;
    target.bnEditFirst = null;
    target.bnViewFirst = null;
    target.profileLayout = null;
    target.layoutNokills = null;
    target.LayoutNokills = null;
    target.linearFirstfields = null;
    target.imgPassport = null;
    target.troperHeader = null;
    target.oTpCode = null;
    target.linearOTP = null;
    target.linearIDS = null;
    target.linearForeigners = null;
    target.layoutNationality = null;
    target.chooseNationality = null;
    target.imgFirststep = null;
    target.imgSecondstep = null;
    target.linearUploadprofile = null;
    target.etFirstname = null;
    target.etLastname = null;
    target.etEmail = null;
    target.frontLayout = null;
    target.layoutUploadback = null;
    target.backLayout = null;
    target.imgBack = null;
    target.noKillsLayout = null;
    target.noKillsLayoutF = null;
    target.linearUploadpic = null;
    target.linearUploadpassport = null;
    target.joinTroper = null;
    target.imgNoKills = null;
    target.imgProfile = null;
    target.passportLayout = null;
    target.imgForignPic = null;
    target.linearTerms = null;
    target.trackOrderBtn = null;
    target.tvacceptTerms = null;
    target.tvacceptTermstwo = null;
    target.layoutUploadfront = null;
    target.sliderDots = null;
    target.callMirefen = null;
    target.profilepicsLayout = null;
    target.viewPager = null;
    target.chkTerms = null;
    target.layoutForeignNationality = null;
    target.chooseForeignNationality = null;
    target.imgNoKillsF = null;
    // Listeners are removed by looking each id up again with findViewById. This covers every view
    // that got a handler in the constructor, including those with no field, and it needs source,
    // which is why source is cleared last. A new clickable view needs an entry here too.
    source.findViewById(R.id.bnSendOtp).setOnClickListener(null);
    source.findViewById(R.id.bnRegister).setOnClickListener(null);
    source.findViewById(R.id.bnCheckOTP).setOnClickListener(null);
    source.findViewById(R.id.bnFrontID).setOnClickListener(null);
    source.findViewById(R.id.bnBackID).setOnClickListener(null);
    source.findViewById(R.id.bnNoKills).setOnClickListener(null);
    source.findViewById(R.id.bnUserPic).setOnClickListener(null);
    source.findViewById(R.id.bnEditFirst).setOnClickListener(null);
    source.findViewById(R.id.bnViewFirst).setOnClickListener(null);
    source.findViewById(R.id.layoutNokillss).setOnClickListener(null);
    source.findViewById(R.id.linearUploadprofile).setOnClickListener(null);
    source.findViewById(R.id.linearUploadpassport).setOnClickListener(null);
    source.findViewById(R.id.tvacceptTerms).setOnClickListener(null);
    source.findViewById(R.id.tvacceptTermstwo).setOnClickListener(null);
    source.findViewById(R.id.callMirefen).setOnClickListener(null);
    source.findViewById(R.id.bnEditPassport).setOnClickListener(null);
    source.findViewById(R.id.bnViewForignpic).setOnClickListener(null);
    source.findViewById(R.id.bnEditForignpic).setOnClickListener(null);
    source.findViewById(R.id.bnViewPassport).setOnClickListener(null);
    source.findViewById(R.id.bnEditBack).setOnClickListener(null);
    source.findViewById(R.id.bnEditnoKills).setOnClickListener(null);
    source.findViewById(R.id.bnEditnoKillsF).setOnClickListener(null);
    source.findViewById(R.id.bnEditProfile).setOnClickListener(null);
    source.findViewById(R.id.bnViewBack).setOnClickListener(null);
    source.findViewById(R.id.bnViewNokills).setOnClickListener(null);
    source.findViewById(R.id.bnViewNokillsF).setOnClickListener(null);
    source.findViewById(R.id.bnViewProfile).setOnClickListener(null);
    source.findViewById(R.id.bnNext).setOnClickListener(null);
    // Drops the reference to the root view only after the listener removal above has used it.
    source = null;
  }
}
