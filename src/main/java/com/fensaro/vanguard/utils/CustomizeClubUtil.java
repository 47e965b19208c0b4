/*
 * Switches which app component is enabled based on a club ID, then restarts into LoginActivity.
 * setupCLub fills allAliases with the component suffixes this class toggles. chooseClub maps an ID
 * string to one suffix and passes it to enabledComponent, which disables the others, enables the
 * chosen one, schedules LoginActivity through AlarmManager and ends the process. setupCLub must
 * run before chooseClub receives a matching ID, because enabledComponent reads allAliases, which
 * is null until then. An unmatched ID changes no component state and just opens LoginActivity.
 */
package com.fensaro.vanguard.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fensaro.vanguard.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomizeClubUtil {
  /**
   * Context used for the package-manager calls, the alarm service and starting LoginActivity. It
   * is kept for the object's whole lifetime.
   */
  private final Context mContext;
  /**
   * Component suffixes that a switch may disable. It is null until setupCLub runs. After
   * enabledComponent has run, the list no longer holds the suffix that was enabled.
   */
  public List<String> allAliases;
  public CustomizeClubUtil(Context context) {
    mContext = context;
  }

  /**
   * Enables one alias, disables all others and relaunches. The argument is the suffix appended to
   * "com.fensaro.vanguard", e.g. ".HAC" gives "com.fensaro.vanguard.HAC".
   */
  private void enabledComponent(String activityToEnable) {
    // Removing the target first keeps the loop below from disabling it. remove matches by equals
    // and drops only the first match. A suffix not in the list removes nothing, and it is still
    // enabled further down.
    allAliases.remove(activityToEnable);

    for (String alias : allAliases) {
      // Logged at error level under the tag "TAG", so each disable shows in the log whatever the
      // log level.
      Log.e("TAG", "disabled " + alias);
      // Each remaining suffix is joined to the fixed class-name prefix and disabled under the
      // fixed package name. DONT_KILL_APP stops the platform from killing the process on each
      // change, so the restart is left to the alarm and exit below.
      mContext.getPackageManager().setComponentEnabledSetting(new ComponentName("com.daxko.mobilemember.container", "com.fensaro.vanguard" + alias), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
    Log.e("TAG", "enabled " + activityToEnable);
    // Enabling runs only after all the disables. Example: for ".HAC" the list loses ".HAC", every
    // other entry (including ".ui.SplashScreen") is disabled, and then "com.fensaro.vanguard.HAC"
    // is enabled.
    mContext.getPackageManager().setComponentEnabledSetting(new ComponentName("com.daxko.mobilemember.container", "com.fensaro.vanguard" + activityToEnable), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    // Explicit intent built from mContext, so it targets LoginActivity inside this app.
    Intent i = new Intent(mContext, LoginActivity.class);
    // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and intent,
    // so the alarm carries this freshly built one.
    PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 123456, i, PendingIntent.FLAG_CANCEL_CURRENT);
    AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    // RTC takes wall-clock milliseconds since the epoch. A trigger time this small is already in
    // the past, so AlarmManager delivers the alarm right away instead of waiting.
    mgr.set(AlarmManager.RTC, 666, mPendingIntent);
    // Ends the process, so no code after this call runs. chooseClub's break is never reached for a
    // matched ID. The alarm is held by the system, so it still fires after the process is gone.
    System.exit(2);
  }

  /**
   * Rebuilds allAliases from scratch, which restores any suffix an earlier switch removed. A
   * suffix that chooseClub can enable but that is missing here would never be disabled by a later
   * switch to another club.
   */
  public void setupCLub() {
    allAliases = new ArrayList<>();
    // No case in chooseClub enables ".ui.SplashScreen". A matched switch therefore disables it,
    // and this class never turns it back on.
    allAliases.add(".ui.SplashScreen");
    // Entry order only sets the order of the disable calls and their log lines. It has no effect
    // on which component ends up enabled.
    allAliases.add(".HAC");
    allAliases.add(".QAstage2");
    allAliases.add(".CSIQAbeta");
    allAliases.add(".AZUREWEST");
    allAliases.add(".adolph_and_rose");
    allAliases.add(".Advocate");
    allAliases.add(".Allina");
    allAliases.add(".Barshop");
    allAliases.add(".Beacon");
    allAliases.add(".Blessing");
    allAliases.add(".BodyFirst");
    allAliases.add(".Bowling");
    allAliases.add(".Cambridge");
    allAliases.add(".Cascade");
    allAliases.add(".CenterLLS");
    allAliases.add(".Centers");
    allAliases.add(".Chelsea");
    allAliases.add(".CherryHill");
    allAliases.add(".Chestnut");
    allAliases.add(".Christus");
    allAliases.add(".Cincinnati");
    allAliases.add(".CityOfMadison");
    allAliases.add(".ClubRidges");
    allAliases.add(".ClubUSA");
    allAliases.add(".ColumbiaAssociation");
    allAliases.add(".Cooper");
    allAliases.add(".CUAnschutz");
    allAliases.add(".Dakotah");
    allAliases.add(".DMB");
    allAliases.add(".DMC");
    allAliases.add(".Downtown");
    allAliases.add(".EJGH");
    allAliases.add(".Ephrata");
    allAliases.add(".Evelyn");
    allAliases.add(".FitAthletic");
    allAliases.add(".FitnessFormula");
    allAliases.add(".FitnessSF");
    allAliases.add(".FiveSeasons");
    allAliases.add(".Francos");
    allAliases.add(".Global");
    allAliases.add(".GrandFitness");
    allAliases.add(".Granite");
    allAliases.add(".Greenwood");
    allAliases.add(".Hancock");
    allAliases.add(".HarborView");
    allAliases.add(".HealthSport");
    allAliases.add(".HealthTrack");
    allAliases.add(".HRC");
    allAliases.add(".Jackson");
    allAliases.add(".JCC");
    allAliases.add(".Jewish");
    allAliases.add(".JohnALogan");
    allAliases.add(".Kennedy");
    allAliases.add(".LakeCountry");
    allAliases.add(".LakeForest");
    allAliases.add(".Lakeshore");
    allAliases.add(".LittleRock");
    allAliases.add(".mActivity");
    allAliases.add(".ManchesterAthletic");
    allAliases.add(".Marshall");
    allAliases.add(".McGill");
    allAliases.add(".Memorial");
    allAliases.add(".Mercedes");
    allAliases.add(".MetroFitness");
    allAliases.add(".Mettler");
    allAliases.add(".MIT");
    allAliases.add(".NewJersey");
    allAliases.add(".Newport");
    allAliases.add(".Newtown");
    allAliases.add(".Nike");
    allAliases.add(".NorthernKentucky");
    allAliases.add(".Oklahoma");
    allAliases.add(".Ontario");
    allAliases.add(".OrchardHills");
    allAliases.add(".ParkPoint");
    allAliases.add(".Prairie");
    allAliases.add(".Raleigh");
    allAliases.add(".RecPlex");
    allAliases.add(".SaintFrancis");
    allAliases.add(".Samena");
    allAliases.add(".SawMill");
    allAliases.add(".Shepherd");
    allAliases.add(".SkyeCanyon");
    allAliases.add(".Snohomish");
    allAliases.add(".SouthernOhio");
    allAliases.add(".Spa23");
    allAliases.add(".Sportsplex");
    allAliases.add(".StaffordHills");
    allAliases.add(".Summerhill");
    allAliases.add(".Telos");
    allAliases.add(".TheAdirondack");
    allAliases.add(".TheArena");
    allAliases.add(".TheCentre");
    allAliases.add(".TheCornerstone");
    allAliases.add(".TheGym");
    allAliases.add(".TheJewish");
    allAliases.add(".TheRay");
    allAliases.add(".TheSprings");
    allAliases.add(".TheSummit");
    allAliases.add(".TheThoreau");
    allAliases.add(".TheWellness");
    allAliases.add(".TownAndCountry");
    allAliases.add(".TrailPoint");
    allAliases.add(".TriHealth");
    // A new club needs both an entry here and a case in chooseClub. Without the entry, switching
    // away from it later would leave it enabled next to the new choice.
    allAliases.add(".UAB");
  }

  /**
   * Matches clubID against fixed strings with String.equals, so letter case matters. Some keys are
   * upper-case and some lower-case, and an ID that differs only in case falls to default. A null
   * clubID throws NullPointerException, as any switch on a String does.
   */
  public void chooseClub(String clubID) {
    switch (clubID) {
      // Each case pairs one ID with one suffix. Example: "43BA4613-0BA8-4AB2-B520-812B27ECC6CD"
      // leads to enabledComponent(".HAC"), which enables "com.fensaro.vanguard.HAC" and disables
      // every other listed suffix.
      case "43BA4613-0BA8-4AB2-B520-812B27ECC6CD":
        enabledComponent(".HAC");
        // This break is reached only if enabledComponent returns. In normal flow it doesn't,
        // because System.exit ends the process first.
        break;
      case "a3ba5631-bf16-4151-98ab-304e702ca600":
        enabledComponent(".QAstage2");
        break;
      case "3017ee41-65d8-404c-87e3-a1326ad05f3d":
        enabledComponent(".CSIQAbeta");
        break;
      case "22222222-4444-1111-1111-111111111111":
        enabledComponent(".AZUREWEST");
        break;

      // Case order and blank lines have no effect on matching; only exact string equality picks
      // the branch. A duplicate label would fail to compile, so each ID maps to one suffix.
      case "45c68756-cd29-41fb-b5ce-0940e5695ec9":
        enabledComponent(".adolph_and_rose");
        break;
      case "6ca91a9e-9829-4851-818c-71127f5daee5":
        enabledComponent(".Advocate");
        break;
      case "c0d293f7-a969-426f-aa11-4fc1daf03db7":
        enabledComponent(".Allina");
        break;
      case "0499eac3-622b-4cda-a01c-ec9c09a0036e":
        enabledComponent(".Barshop");
        break;
      case "65ec738c-6642-493d-ac20-96cc90679b5d":
        enabledComponent(".Beacon");
        break;
      case "7579fcc6-be3e-4b96-b40a-8130f4747710":
        enabledComponent(".Blessing");
        break;
      case "b3805236-e39c-4279-a634-e6ee546121b5":
        enabledComponent(".BodyFirst");
        break;
      case "8c6063f7-8e05-4338-91a0-f4c176ea3da3":
        enabledComponent(".Bowling");
        break;
      // This key is upper-case, so the lower-case form of the same ID would go to default and open
      // LoginActivity without switching components.
      case "4B1C14B5-E064-4471-A6AB-ACED453EF03D":
        enabledComponent(".Cambridge");
        break;
      case "bdee3f2c-f862-4da7-be0f-6381e9369659":
        enabledComponent(".Cascade");
        break;
      case "d3b341bf-b7f3-4aa5-ba0a-b680936c48e9":
        enabledComponent(".CenterLLS");
        break;
      case "e7137c99-c416-4fdb-bf21-fbd328bcec08":
        enabledComponent(".Centers");
        break;
      case "a04cab43-457b-4aea-8eff-b0bb67f91b30":
        enabledComponent(".Chelsea");
        break;
      case "d0c6d785-aba0-41c3-bd06-4337019fdc98":
        enabledComponent(".CherryHill");
        break;
      case "21b099c2-8b2b-4109-9b1f-dc6909eb5662":
        enabledComponent(".Chestnut");
        break;
      case "b7f402fc-b246-47ac-bddd-4c31aa00b154":
        enabledComponent(".Christus");
        break;
      case "414C5452-D07A-41FF-9A96-B51F519CF5BF":
        enabledComponent(".Cincinnati");
        break;
      case "505d18ac-4a1c-4eee-8528-f12bda29a53f":
        enabledComponent(".CityOfMadison");
        break;
      case "193e17f8-13cc-45ab-a57d-a3a94ed766fd":
        enabledComponent(".ClubRidges");
        break;
      case "eb145b46-ba53-42c5-b049-c621d7911018":
        enabledComponent(".ClubUSA");
        break;
      case "88ece0c9-def4-4a48-a4bb-f372006e8008":
        enabledComponent(".ColumbiaAssociation");
        break;
      case "c53be0b8-8c41-4cba-bdcd-24e045e24c09":
        enabledComponent(".Cooper");
        break;
      case "56fede00-8908-45c0-a0d1-b00e1692e516":
        enabledComponent(".CUAnschutz");
        break;
      case "6a6a6f2c-da0a-4d6a-a5e9-2612e515e27f":
        enabledComponent(".Dakotah");
        break;
      case "3b1ce352-9fa3-4234-86a1-2b46e83d666f":
        enabledComponent(".DMB");
        break;
      case "8f157ba5-d29a-4890-bf32-d7716c715410":
        enabledComponent(".DMC");
        break;
      // Upper-case key: input must match it character for character, including case.
      case "DDC49310-A6AE-44D4-AAAF-AA1D165F7702":
        enabledComponent(".Downtown");
        break;
      case "194a034e-dc5a-4c2a-bef1-8c6bfe1141e2":
        enabledComponent(".EJGH");
        break;
      case "1C1AC1D7-55CC-45E3-95CB-6638D57401E9":
        enabledComponent(".Ephrata");
        break;
      case "4045F613-3449-4552-92F9-B6C58CF827AB":
        enabledComponent(".Evelyn");
        break;
      case "20AB6BF1-BDA8-4C63-8387-ACB9EEDDDE36":
        enabledComponent(".FitAthletic");
        break;
      case "e89efb50-c4c7-4401-8089-61e4e67a2910":
        enabledComponent(".FitnessFormula");
        break;
      case "2a77d98a-ccea-4049-86da-97aae44b7dcb":
        enabledComponent(".FitnessSF");
        break;
      case "e1243400-6365-475d-a3bf-79db32fe9dc3":
        enabledComponent(".FiveSeasons");
        break;
      case "514aa54e-871d-447c-976d-6b9a4f03a082":
        enabledComponent(".Francos");
        break;
      case "de47a725-1fd7-4ef2-806d-bd0f60624001":
        enabledComponent(".Global");
        break;
      case "f409c149-fa35-4bd7-9a6f-c7f399bc5c35":
        enabledComponent(".GrandFitness");
        break;
      case "ac959f14-9eb3-4e20-a08e-7ed25c48fc5d":
        enabledComponent(".Granite");
        break;
      case "b35fb5b9-9fda-49b5-8903-c62fb69792fe":
        enabledComponent(".Greenwood");
        break;
      case "65fb736e-a79c-4c78-bc25-dca186055aed":
        enabledComponent(".Hancock");
        break;
      case "4a73cdcc-9211-4b99-8bcc-9081a26f162f":
        enabledComponent(".HarborView");
        break;
      case "867fb029-c153-46d9-a26b-54795d1d1364":
        enabledComponent(".HealthSport");
        break;
      case "99546712-27f7-4e8e-80a8-08363d606e7c":
        enabledComponent(".HealthTrack");
        break;
      case "5cfac955-bd92-43a9-9dfe-dae6ac321ec0":
        enabledComponent(".HRC");
        break;
      case "3e7f9490-4726-46ae-8362-0bc6e021afa5":
        enabledComponent(".Jackson");
        break;
      case "9136d8c9-abce-4e7f-9e33-f8d89a5ce9a0":
        enabledComponent(".JCC");
        break;
      case "ff005709-b71c-45c5-8f47-4c6809bbe43f":
        enabledComponent(".Jewish");
        break;
      case "9DE3D521-F9C0-4944-86EA-C492C1DF6009":
        enabledComponent(".JohnALogan");
        break;
      case "d674441e-23ba-4ec2-ace3-b61207ac2203":
        enabledComponent(".Kennedy");
        break;
      case "faf1f702-8053-4615-833b-2a3cbe9df56c":
        enabledComponent(".LakeCountry");
        break;
      case "34dae19a-50ab-4f3d-ad87-3c6b133c867f":
        enabledComponent(".LakeForest");
        break;
      case "463e24c5-068b-4ee4-9648-d9737a81965f":
        enabledComponent(".Lakeshore");
        break;
      case "e6eaf173-bf90-42fd-8eba-4e59911f9906":
        enabledComponent(".LittleRock");
        break;
      // Upper-case key. The suffix ".mActivity" is used exactly as written, both here and in
      // allAliases.
      case "C329E606-E2CC-42C4-AF1C-C9BB51686180":
        enabledComponent(".mActivity");
        break;
      case "2e61d1d0-8f86-4222-97e2-686326c54841":
        enabledComponent(".ManchesterAthletic");
        break;
      case "9dbb7d7f-2119-47e3-a60a-217f86235519":
        enabledComponent(".Marshall");
        break;
      case "0b99f13c-1345-4c7d-8bcb-bc6f3f595d49":
        enabledComponent(".McGill");
        break;
      case "2a76a67b-7f15-460d-9edf-b02df1f8f9ed":
        enabledComponent(".Memorial");
        break;
      case "8444afcb-14f8-4902-a860-a7d4a0da2ba6":
        enabledComponent(".Mercedes");
        break;
      case "b726e105-9703-42f9-a983-676b7b186f8d":
        enabledComponent(".MetroFitness");
        break;
      case "d251a0da-6229-4535-8d1e-29e3d259d136":
        enabledComponent(".Mettler");
        break;
      case "1dfaf12d-2ab1-464b-a9a2-88e99e0f6231":
        enabledComponent(".MIT");
        break;
      case "6200b0e4-5078-4d86-a3b6-bf5b92663e2c":
        enabledComponent(".NewJersey");
        break;
      case "5cd084a1-74d1-4773-9819-a71c639a1203":
        enabledComponent(".Newport");
        break;
      case "dcdcf8c8-1f24-4149-932f-4a7a7ad1ef2b":
        enabledComponent(".Newtown");
        break;
      case "f83ba06f-84ea-44f6-9248-84bdd45e9d06":
        enabledComponent(".Nike");
        break;
      case "6a5c2a5c-ec6c-4739-ab34-eb1659b5bdf0":
        enabledComponent(".NorthernKentucky");
        break;
      case "7a820ec6-57ac-4fbd-bd87-37f1c295aa8e":
        enabledComponent(".Oklahoma");
        break;
      // ".Ontario" and ".OrchardHills" are in allAliases, so switching away from them disables
      // them like any other listed alias.
      case "cfe50a32-6330-4a2c-87f3-1d12b12ad03e":
        enabledComponent(".Ontario");
        break;
      case "a5761437-f6b6-4e43-949a-55906dda2ec9":
        enabledComponent(".OrchardHills");
        break;
      case "ddbdc919-7904-4a58-a90a-9db950ff8c7a":
        enabledComponent(".ParkPoint");
        break;
      case "0228ac12-d9bd-4586-ad8e-6d29ba2e14c1":
        enabledComponent(".Prairie");
        break;
      case "81006712-97dd-4295-914c-42400ec9cd5c":
        enabledComponent(".Raleigh");
        break;
      case "0b0aa97f-bee1-4d7e-afd5-a55c910ae5b5":
        enabledComponent(".RecPlex");
        break;
      case "e8b9b60a-5740-4263-982b-8b7f7962fd21":
        enabledComponent(".SaintFrancis");
        break;
      case "47b2cce2-a6eb-40f1-94d8-a00f4ea61213":
        enabledComponent(".Samena");
        break;
      case "4f19db9a-0e12-4f0b-9648-e24fdc02449b":
        enabledComponent(".SawMill");
        break;
      case "3b87f54f-c146-4253-932b-c7a8705d26aa":
        enabledComponent(".Shepherd");
        break;
      case "1875ab8c-497b-4211-ae70-e497c218f366":
        enabledComponent(".SkyeCanyon");
        break;
      // Upper-case key, like several others in this switch; mixed key styles mean callers must
      // pass IDs in the exact case stored here.
      case "1D6F9176-E518-4867-83FB-4D21BB62F4BE":
        enabledComponent(".Snohomish");
        break;
      case "1e356b78-879d-4544-89d2-bc98d3be1c6c":
        enabledComponent(".SouthernOhio");
        break;
      case "5c359ca1-2100-497e-9040-bdc8f1813648":
        enabledComponent(".Spa23");
        break;
      case "582c04aa-5c01-41fd-a081-57eb3d13e212":
        enabledComponent(".Sportsplex");
        break;
      case "56de1fac-9db1-4ab0-8822-7f8a849ce611":
        enabledComponent(".StaffordHills");
        break;
      case "4C30CAFA-3BEB-4320-AF7F-6D65849A8F3B":
        enabledComponent(".Summerhill");
        break;
      case "ecdba7cd-0500-40ea-9493-c80917797c40":
        enabledComponent(".Telos");
        break;
      case "990ADA5B-20C1-42E8-A5B2-E813662071FF":
        enabledComponent(".TheAdirondack");
        break;
      case "62b83fe9-1d39-4564-9a24-7838b4f642e7":
        enabledComponent(".TheArena");
        break;
      case "9e2abada-a8cb-4a58-a785-145eaf2ec099":
        enabledComponent(".TheCentre");
        break;
      case "2965fb83-7d71-4757-aab6-ece1f7f6644a":
        enabledComponent(".TheCornerstone");
        break;
      case "25cdef1c-df3e-4304-95b8-fee87f0d8111":
        enabledComponent(".TheGym");
        break;
      case "a71730a7-4294-4725-b5f5-e406b9b8eb9f":
        enabledComponent(".TheJewish");
        break;
      case "663aba0a-d886-4daa-8ebf-ae9c294acb68":
        enabledComponent(".TheRay");
        break;
      case "957f8bdf-9ed5-498f-bc81-0ce1b6fd77fa":
        enabledComponent(".TheSprings");
        break;
      case "75f8e38e-1b28-4f06-8ef4-6b73f35c4908":
        enabledComponent(".TheSummit");
        break;
      case "ace96dd9-6519-48d9-8a34-8ef5bd41c116":
        enabledComponent(".TheThoreau");
        break;
      case "a891cd6a-849e-4b74-945b-257d483c453e":
        enabledComponent(".TheWellness");
        break;
      case "06ba67ab-5b2a-4446-959b-09c497ff86be":
        enabledComponent(".TownAndCountry");
        break;
      case "96621afc-bf47-4920-98e4-bb83cf1ea955":
        enabledComponent(".TrailPoint");
        break;
      case "f732b2ca-c239-494b-b054-82352540bce8":
        enabledComponent(".TriHealth");
        break;
      case "902a42f4-a209-4904-83ef-1e18261ab630":
        enabledComponent(".UAB");
        break;
      // An ID with no case leaves every component state as it is and opens LoginActivity directly.
      // It skips the alarm and the process exit used for a match.
      default:
        Intent i = new Intent(mContext, LoginActivity.class);
        // No System.exit on this path, so the current process keeps running and LoginActivity
        // starts on top of the caller.
        mContext.startActivity(i);
    }
  }
}
