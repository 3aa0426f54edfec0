/*
 * Drives the app under Robolectric against one HTTP server shared by the whole test JVM. baseUrl
 * starts the server once and records its URL in a system property. logIn and loggedIn replay the
 * app's login and first sync through the app's own request code. launch, next, awaitNext and start
 * turn intents the app has queued into created, shown activities. The main looper stays paused, so
 * its clock moves only through idleFor and waitFor; waitFor also sleeps real time so that replies
 * made on other threads can arrive.
 */
package com.zalvorix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalvorix.activities.ProgressActivity;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.models.login.LoginResponse;
import com.zalvorix.models.validateSAML.ValidateSAML;
import com.zalvorix.services.SynckingService;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import simplifii.framework.asyncmanager.ServiceFactory;
import simplifii.framework.utility.Preferences;
import standin.server.AssetServer;

/**
 * For tests of the app against the stand-in server (stubs/server): one server per test JVM, also on
 * the fixed hosts (the argLine's hosts file and trust store point them here), the host's part of
 * starting screens, and the state a login leaves for tests of what lies behind login.
 * <p>
 * AppConstant.PAGE_URLS takes its host once per Robolectric sandbox, so a test class that uses this
 * runs with {@code @GraphicsMode(NATIVE)}: that sandbox then talks only to the stand-in, apart from
 * tests that point PAGE_URLS at a server of their own (SynckingServiceTest).
 */
public final class AppHarness {
    /**
     * Credentials of the seed's organisation and user, used by loggedIn() and by tests that log in
     * again.
     */
    public static final String ORGANISATION = "demo", USER = "demo", PASSWORD = "demo123";

    private AppHarness() {
    }

    /** The stand-in's URL; the first call in the JVM starts it (each sandbox loads this class anew). */
    public static synchronized String baseUrl() throws Exception {
        // A system property marks the running server because it is shared by every sandbox in the
        // JVM, while static fields of this class start fresh in each sandbox; so only the first
        // caller starts a server.
        String url = System.getProperty("standin.baseUrl");
        if (url == null) {
            // Port 0 lets the system choose a free port.
            AssetServer.Running server = AssetServer.start(0);
            // Also answers on the app's fixed hosts, with target/standin as the directory handed
            // to the server for that.
            server.listenOnFixedHosts(Path.of("target/standin"));
            url = server.baseUrl();
            // Set only once the server is up, so a start that throws leaves the property unset and
            // the next call tries again.
            System.setProperty("standin.baseUrl", url);
        }
        return url;
    }

    /**
     * Logs in as LoginActivity does, through the app's own requests: the organisation lookup, then
     * /Token, saving what LoginActivity saves. The subscription check that follows in LoginActivity
     * is not taken here (the seed's organisation fails it); tests go on from the state it leaves.
     */
    public static LoginResponse logIn(String organisation, String user, String password) throws Exception {
        // Makes sure the server runs before the app's first request goes out.
        baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // getData hands back the parsed reply on this thread, so its fields can be saved straight
        // away.
        ValidateSAML saml = (ValidateSAML) ServiceFactory.getInstance(app, 1030)
                .getData(ApiRequestGenerator.validateSAMLData(null, organisation, ValidateSAML.class));
        // Saved under the keys the login screen uses, so code behind login reads the same values
        // it would after a real login.
        Preferences.saveData("SAMLResult", saml.getSAMLResult());
        Preferences.saveData("Message", saml.getMessage());
        Preferences.saveData("BaseUrl", saml.getApiUrl());
        Preferences.saveData("allowDynamicTicket", saml.isAllowDynamicTicket());
        Preferences.saveData("organization", organisation);
        // Posted to PAGE_URLS.LOGIN, whose host is taken at first use; that is why baseUrl ran
        // first.
        LoginResponse login = (LoginResponse) ServiceFactory.getInstance(app, 10).getData(ApiRequestGenerator.postLoginData(
                null, organisation, user, password, AppConstant.PAGE_URLS.LOGIN, LoginResponse.class, "password", 10));
        Preferences.saveData("password", password);
        // Overwrites the organisation saved after the lookup with its lower-cased form, e.g.
        // "Demo" is stored as "demo".
        Preferences.saveData("organization", organisation.toLowerCase());
        Preferences.saveData("loginFrom", 0);
        // The login reply is stored through the app's own code, so the saved keys match what the
        // app reads later.
        new AppUtil().saveLoginPreferences(login);
        // Built as userId_organisation, e.g. user 7 of "Demo" gives "7_demo".
        Preferences.saveData("intercom_register", login.getUserId() + "_" + organisation.toLowerCase());
        return login;
    }

    /**
     * The seed user logged in and synced: after the login, the progress screen as LoginActivity
     * opens it, its sync run to the end; it then opens home, which is left unstarted.
     */
    public static void loggedIn() throws Exception {
        loggedIn(USER, PASSWORD);
    }

    /** The given seed user logged in and synced, as {@link #loggedIn()} leaves the demo user. */
    public static void loggedIn(String user, String password) throws Exception {
        logIn(ORGANISATION, user, password);
        // Saved before the progress screen is created, so that screen finds it set.
        Preferences.saveData("loginkeysecound", true);
        Application app = RuntimeEnvironment.getApplication();
        // The caller extra names LoginActivity as the opener, as the app's own intent does.
        Intent progress = new Intent(app, ProgressActivity.class).putExtra("caller", "activities.LoginActivity");
        start(progress);
        // Robolectric does not run started services, so the service the progress screen started is
        // taken from the queue and run here.
        Intent sync = shadowOf(app).getNextStartedService();
        // No flags, start id 1.
        Robolectric.buildService(SynckingService.class, sync).create().startCommand(0, 1);
        // Done when the sync has marked the user logged in and the progress screen has started its
        // next screen; peek leaves that intent queued. Up to 60 s, since the sync talks to the
        // server over real threads.
        waitFor(() -> Preferences.isUserLoggerIn() && shadowOf(app).peekNextStartedActivity() != null, 60);
        // Drops home's intent and any others, so tests begin with an empty queue.
        shadowOf(app).clearNextStartedActivities();
    }

    /** The manifest's launcher activity, created from the launcher intent as Android would. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the manifest, so this follows whichever activity is
        // marked as launcher.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Creates and shows the next app screen that the app started, or returns null. System screens
     * (the permission request) are passed over.
     */
    public static Activity next() {
        Intent intent;
        // Intents without a component, such as the permission request's, cannot be built into an
        // activity here, so they are consumed and skipped.
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null);
        // Null once the queue is empty.
        return intent == null ? null : start(intent);
    }

    /** Waits, the looper's clock running, until the app starts a screen; creates and shows it. */
    public static Activity awaitNext(int seconds) throws InterruptedException {
        // peek leaves the intent in the queue, for next() to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, seconds);
        return next();
    }

    /**
     * Creates and shows the activity the intent names. Screen frames come with the looper's clock,
     * so that an endless animation (the home badge's blink) does not keep the looper busy.
     */
    public static Activity start(Intent intent) {
        // Stays paused after this returns, for every later screen in this sandbox.
        ShadowChoreographer.setPaused(true);
        try {
            // A class that isn't an Activity fails asSubclass with ClassCastException; a class
            // that is not found becomes IllegalStateException below.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the screen is
            // attached to a window.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper's time run on (the app's delays) and runs what is due. */
    public static void idleFor(Duration time) {
        // Moves the paused looper's clock forward by the given time and runs the tasks due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Runs the main looper until the condition holds, its clock going on with the real waits
     * (replies come from real threads).
     */
    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // Each pass checks the condition, moves the looper 10 ms, then sleeps 10 ms of real time;
        // a condition already true returns without idling.
        for (int i = 0; !condition.getAsBoolean(); i++, Thread.sleep(10)) {
            // The limit counts 10 ms passes: 20 seconds allows passes 0 to 2000, about 20 s of
            // looper time, and throws at pass 2001.
            if (i > seconds * 100) throw new AssertionError("not reached in " + seconds + " s");
            idleFor(Duration.ofMillis(10));
        }
    }
}
