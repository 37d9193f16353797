/*
 * Robolectric tests that drive the login screen, the first-login profile form, the user centre,
 * the single-field profile editor and a module screen against a StandInServer, then check toasts,
 * views, stored preferences and the server's own store. Each test gets a fresh application and a
 * server started on the port of the app's apiUrl meta-data, loaded from user.json. Account 1 of
 * that data is the student and account 2 the teacher, as the user() lookups show. Screens that
 * need a session are opened only after login() has waited for the login screen to finish. The
 * app's HTTP replies arrive on other threads, so checks go through await, which pumps the main
 * looper until a condition holds.
 */
package com.belnevia.zgmzdx.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belnevia.identity.AuthHelper;
import com.belnevia.identity.view.LoginActivity;
import com.belnevia.salary.SalaryMainActivity;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.model.guice.util.AppUtils;
import com.belnevia.standin.StandInServer;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.UserCenterActivity;
import com.belnevia.zgmzdx.activity.login.ConsummateMsgActivity;
import com.belnevia.zgmzdx.activity.setting.UserHomeTownEntity;
import com.belnevia.zgmzdx.activity.setting.UserInfoEditActivity;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.google.gson.JsonObject;
import com.loopj.android.http.login.LoginManager;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, profile completion, the user centre, profile editing and the modules' silent re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndProfileTest {
    /**
     * The Robolectric application, used for strings, both preference stores, the login listener
     * and the login action.
     */
    private LauncherApplication app;
    /**
     * The relogin test replaces this server, so stop() always stops whichever one is current.
     */
    private StandInServer server;

    /**
     * The reset must happen before getInstance is called in a test, so that the next call builds
     * an object bound to this test's application.
     */
    @Before
    public void start() throws Exception {
        // One application per test, but these singletons would keep the previous one's objects.
        for (Class<?> c : new Class<?>[] { AuthHelper.class, LoginManager.class }) {
            for (Field f : c.getDeclaredFields()) {
                // Only fields typed as the class itself are cleared, which are the cached
                // instances. Setting them with a null target works only for static fields.
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Robolectric has already created the application from the manifest, so the cast relies on
        // it being LauncherApplication.
        app = (LauncherApplication) RuntimeEnvironment.getApplication();
        // The apiUrl must carry an explicit port, because URI.getPort returns -1 when there is
        // none.
        server = StandInServer.start(URI.create(AppUtils.getMetaString(app, "apiUrl")).getPort(),
                new File(getClass().getResource("/standin/user.json").toURI()));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPasswordThenSignsIn() {
        LoginActivity login = openLogin();
        // The empty-password toast is checked without await, so this check runs before any request
        // is sent.
        submit(login, "teacher", "");
        assertEquals(app.getString(R.string.identity_password_empty), ShadowToast.getTextOfLatestToast());
        submit(login, "teacher", "wrong");
        // The wrong-password message comes back from the server, so it has to be awaited.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed attempt clears the password field and leaves the screen open.
        assertEquals("", text(login, R.id.identity_password));
        assertFalse(login.isFinishing());
        submit(login, "teacher", "654321");
        await(login::isFinishing);
        assertFalse(AuthHelper.getInstance(app).isVisitor());
        // The teacher's data has a completed profile, so login finishes without opening another
        // screen. Compare the student in the next test.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The password is kept in the app's preference config, separately from the default
        // preferences checked below.
        assertEquals("654321", app.getPreferenceConfig().getString("smcp_user_password_key", ""));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("teacher", prefs.getString("USER_NAME", ""));
        // The photo is stored as apiUrl plus "/file/" plus the user's avatar file id, which is 3
        // for the teacher. The avatar test relies on this id changing.
        assertEquals(AppUtils.getMetaString(app, "apiUrl") + "/file/3", prefs.getString("USER_PHOTO", ""));
    }

    @Test
    public void firstLoginOpensProfileCompletionWhoseSaveReachesTheServer() throws Exception {
        // The student's first login starts the profile form, and that intent is used to build the
        // form so it receives whatever extras login passed.
        Intent next = shadowOf(login("student", "123456")).getNextStartedActivity();
        ConsummateMsgActivity form = Robolectric.buildActivity(ConsummateMsgActivity.class, next).setup().get();
        EditText nick = (EditText) form.findViewById(R.id.login_edittext_nick);
        nick.setText("小明");
        // With a nickname set but no avatar yet, the form refuses with the completion hint.
        form.findViewById(R.id.login_btn_finish).performClick();
        assertEquals(app.getString(R.string.login_msg_consummate_hint), ShadowToast.getTextOfLatestToast());
        form.onReturnImageUri("file://" + avatar());
        // A one-character nickname is refused with the same hint as an empty one.
        nick.setText("明");
        form.findViewById(R.id.login_btn_finish).performClick();
        assertEquals(app.getString(R.string.login_nick_empty_hint), ShadowToast.getTextOfLatestToast());
        nick.setText("小明同学");
        form.findViewById(R.id.login_btn_woman).performClick();
        form.findViewById(R.id.login_btn_finish).performClick();
        await(form::isFinishing);
        // On success the form finishes with result code 3.
        assertEquals(3, shadowOf(form).getResultCode());
        JsonObject user = user(1);
        assertEquals("小明同学", user.get("nickname").getAsString());
        assertEquals("GIRL", user.get("gender").getAsString());
        // The avatar id on the user is a key in the server's "files" table. The upload was stored
        // under bizKey user-avatar, owned by account 1.
        JsonObject file = server.store().get("files", user.get("avatar").getAsLong());
        assertEquals("user-avatar", file.get("bizKey").getAsString());
        assertEquals("1", file.get("owner").getAsString());
        assertEquals("123456", app.getPreferenceConfig().getString("smcp_user_password_key", ""));
    }

    @Test
    public void userCenterShowsTheServersUser() {
        login("teacher", "654321");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The user-centre fields are filled from a server reply, so the nickname is awaited before
        // any field is read synchronously.
        await(() -> "李老师".equals(text(center, R.id.user_center_nickname)));
        assertEquals("姓名:李华", text(center, R.id.user_center_name));
        assertEquals("学号:T0002", text(center, R.id.user_center_schoolcode));
        assertEquals("数学学院", text(center, R.id.user_center_department));
        assertEquals("统计学", text(center, R.id.user_center_object));
        assertEquals("杭州市", text(center, R.id.user_center_hometown));
        assertEquals("1990-01-01", text(center, R.id.user_center_birthday));
        assertEquals("女", text(center, R.id.user_center_sex));
        assertEquals("123456", text(center, R.id.user_center_qq));
        assertEquals("li@example.com", text(center, R.id.user_center_email));

        // The home screen shows the same user view in place when its user menu is tapped, so the
        // view may not exist until that reply has been handled.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.menu_user).performClick();
        await(() -> home.findViewById(R.id.user_center_nickname) != null
                && "李老师".equals(text(home, R.id.user_center_nickname)));
    }

    @Test
    public void anAvatarUploadChangesTheUsersAvatar() throws Exception {
        login("teacher", "654321");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        await(() -> "李老师".equals(text(center, R.id.user_center_nickname)));
        center.onReturnImageUri("file://" + avatar());
        await(() -> app.getString(R.string.upload_user_photo_success).equals(ShadowToast.getTextOfLatestToast()));
        // The upload creates a new file record instead of reusing the teacher's original file 3.
        // Its owner and bytes must match the uploaded image.
        long avatar = user(2).get("avatar").getAsLong();
        assertNotEquals(3L, avatar);
        assertEquals("2", server.store().get("files", avatar).get("owner").getAsString());
        assertArrayEquals(Files.readAllBytes(avatar().toPath()), server.store().fileBytes(avatar));
    }

    @Test
    public void eachEditedFieldReachesTheServerAndABadQqOrEmailIsRefused() throws Exception {
        login("teacher", "654321");
        // The numbers passed to edit select the field the editor changes: 0 nickname, 1
        // department, 2 specialty, 3 home town, 4 birthday, 5 gender, 6 QQ, 7 email.
        edit(0, a -> input(a, "新昵称"));
        edit(1, a -> input(a, "物理学院"));
        edit(2, a -> input(a, "光学"));
        // Saving the region editor without choosing a row keeps the current region.
        edit(3, a -> { }); // saved without tapping a region row
        assertEquals("杭州市", user(2).getAsJsonObject("birthRegion").get("name").getAsString());
        edit(3, a -> {
            ExpandableListView list = (ExpandableListView) a.findViewById(R.id.expandableListView);
            ExpandableListAdapter cities = list.getExpandableListAdapter();
            for (int g = 0; g < cities.getGroupCount(); g++) {
                // The inner loop runs only for the group named 浙江省. There it walks the children
                // looking for 宁波市.
                for (int c = 0; ((UserHomeTownEntity) cities.getGroup(g)).getName().equals("浙江省") && c < cities.getChildrenCount(g); c++) {
                    if (((UserHomeTownEntity) cities.getChild(g, c)).getName().equals("宁波市")) {
                        ((ViewGroup) cities.getChildView(g, c, false, null, list)).getChildAt(0).performClick();
                    }
                }
            }
        });
        edit(4, a -> {
            a.findViewById(R.id.user_edit_birthday).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(2000, 0, 2);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the dialog's posted callbacks so the picked date reaches the editor before it
            // saves.
            shadowOf(Looper.getMainLooper()).idle();
        });
        edit(5, a -> a.findViewById(R.id.user_edit_man).performClick());
        edit(6, a -> refused(a, "0123", R.string.user_center_qq_error, "1234567"));
        edit(7, a -> refused(a, "a@b", R.string.user_center_email_error, "new@example.com"));
        JsonObject user = user(2);
        assertEquals("新昵称", user.get("nickname").getAsString());
        assertEquals("物理学院", user.get("departmentName").getAsString());
        assertEquals("光学", user.get("specialtyName").getAsString());
        assertEquals("宁波市", user.getAsJsonObject("birthRegion").get("name").getAsString());
        assertEquals("3302", user.getAsJsonObject("birthRegion").get("code").getAsString());
        // The expected value is local midnight in the JVM's default time zone, so the app must
        // convert the picked date the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2000-01-02").getTime(), user.get("birthday").getAsLong());
        assertEquals("BOY", user.get("gender").getAsString());
        assertEquals("1234567", user.get("qq").getAsString());
        assertEquals("new@example.com", user.get("email").getAsString());
    }

    @Test
    public void aModulesJsonCallLogsInAgainAndASessionTheServerLostOpensTheLoginScreen() throws Exception {
        login("teacher", "654321");
        // The salary module shows the school code T0002 once its own JSON call to the server has
        // succeeded.
        SalaryMainActivity salary = Robolectric.buildActivity(SalaryMainActivity.class).setup().get();
        await(() -> "T0002".equals(text(salary, com.belnevia.salary.R.id.salary_main_user_name_text)));
        int port = server.port();
        // A new server on the same port with the same data no longer knows the old session.
        server.stop();
        server = StandInServer.start(port, new File(getClass().getResource("/standin/user.json").toURI()));
        // Loading the user centre with the lost session produces the expired-login toast and
        // starts the app's login action.
        Robolectric.buildActivity(UserCenterActivity.class).setup();
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The login screen is started from the application context, so it is read from the
        // application shadow.
        assertEquals(app.getLoginAction(), shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Opens the login screen the way the app does: AuthHelper.login is called from a host
     * activity, and the intent it starts is replayed.
     */
    private LoginActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthHelper.getInstance(host).login(host, app.getLoginListener());
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void submit(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.identity_username)).setText(name);
        ((EditText) login.findViewById(R.id.identity_password)).setText(password);
        login.findViewById(R.id.identity_login).performClick();
    }

    /**
     * Waits until the login screen finishes. The returned activity lets callers read the screen it
     * started next.
     */
    private LoginActivity login(String name, String password) {
        LoginActivity login = openLogin();
        submit(login, name, password);
        await(login::isFinishing);
        return login;
    }

    /** Opens the editor of one field of the server's user, changes it and saves it. */
    private void edit(int whichItem, Consumer<UserInfoEditActivity> change) {
        OUser user = server.store().as(user(2), OUser.class);
        Intent intent = new Intent(app, UserInfoEditActivity.class).putExtra("user", user).putExtra("whichItem", whichItem)
                .putExtra("oldValue", "").putExtra("title", "");
        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class, intent).setup().get();
        change.accept(editor);
        // onGoAction saves. Success finishes the editor with the field number as its result code.
        editor.onGoAction();
        await(editor::isFinishing);
        assertEquals(whichItem, shadowOf(editor).getResultCode());
    }

    /**
     * Checks that the editor refuses a bad value with the given toast and stays open. It then
     * leaves the good value in the field, for edit's own save.
     */
    private void refused(UserInfoEditActivity editor, String bad, int error, String good) {
        input(editor, bad);
        editor.onGoAction();
        assertEquals(app.getString(error), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        input(editor, good);
    }

    private static void input(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.user_edit_input)).setText(text);
    }

    /**
     * Looks up the account row by its id and returns its nested "user" object. That object holds
     * the live server state, so later changes show in the next read.
     */
    private JsonObject user(long accountId) {
        return server.store().get("accounts", accountId).getAsJsonObject("user");
    }

    private File avatar() throws Exception {
        return new File(getClass().getResource("/standin/avatar.png").toURI());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to 10 seconds and fails once the deadline passes. A condition already true
     * returns at once without idling. Idling runs the main looper's posted work, such as HTTP
     * callbacks, and yield lets background threads progress.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not done in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
