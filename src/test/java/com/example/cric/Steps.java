package com.example.cric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.cric.stubs.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, for the start (Launch) and the tests: runs the API stand-in on this machine
 * with a data file, points the app's settings and the ranking pages at it, plays the text-to-speech
 * engine, launches MainActivity and plays a user's steps on it.
 *
 * A step is a menu title, a tab title of the visible pager, "tap N" (the Nth card of the visible
 * list), "click ID" (the view with that id name), "wait N" (N seconds of polling), "leave" or
 * "return" (the user leaves the app or comes back to it). After each step the main looper runs
 * until the network and background work that the step started is done.
 */
public class Steps {

    /** How long the app must stay without work before a step counts as done. */
    private static final long QUIET = 1000;

    public final ApiServer server;
    public Activity activity;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Set<TextToSpeech> engines = Collections.newSetFromMap(new IdentityHashMap<>());

    public Steps(File data) throws IOException, JSONException {
        server = new ApiServer(data);
        String key = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getString("key");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("url", server.url()).putString("key", key).commit();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        start(Robolectric.buildActivity(MainActivity.class));
        settle();
    }

    /** Runs steps separated by ";". */
    public void run(String steps) {
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
            }
        }
    }

    public void step(String step) {
        String[] words = step.split("\\s+", 2);
        switch (words[0]) {
            case "tap":
                tap(Integer.parseInt(words[1]));
                break;
            case "click":
                View view = view(words[1]);
                if (view == null) {
                    throw new IllegalArgumentException("No view with id " + words[1]);
                }
                view.performClick();
                break;
            case "wait":
                run(Integer.parseInt(words[1]) * 1000L);
                break;
            case "leave":
                controllers.get(controllers.size() - 1).pause().stop();
                break;
            case "return":
                controllers.get(controllers.size() - 1).restart().resume();
                break;
            default:
                choose(step);
        }
        settle();
    }

    /** Picks the menu item, or else the tab of the visible pager, with this title. */
    private void choose(String title) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) {
                activity.onOptionsItemSelected(menu.getItem(i));
                return;
            }
        }
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; pager != null && i < pager.getAdapter().getCount(); i++) {
            if (title.equalsIgnoreCase(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i, false);
                return;
            }
        }
        throw new IllegalArgumentException("No menu item or tab titled " + title);
    }

    private void tap(int position) {
        RecyclerView list = (RecyclerView) find(page(), v -> v instanceof RecyclerView && v.isShown(), null);
        if (list == null) {
            throw new IllegalStateException("No list on screen");
        }
        list.scrollToPosition(position);
        run(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new IllegalArgumentException("The list has no card " + position);
        }
        find(holder.itemView, View::hasOnClickListeners, null).performClick();
    }

    /** The visible page of the pager, or the whole screen where there is none. */
    public View page() {
        ViewPager pager = activity.findViewById(R.id.pager);
        if (pager == null || pager.getAdapter() == null) {
            return activity.getWindow().getDecorView();
        }
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The view with this id name on the visible page, or else anywhere on the screen. */
    public View view(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = page().findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    /** The first view, in layout order, that matches; with a list, every such view is added to it. */
    static View find(View root, Predicate<View> match, List<View> all) {
        if (match.test(root)) {
            if (all == null) {
                return root;
            }
            all.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match, all);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of every shown TextView on the visible page, in order. */
    public List<String> texts() {
        List<View> views = new ArrayList<>();
        find(page(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            String text = ((TextView) view).getText().toString();
            texts.add(view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "(x) " : "( ) ") + text : text);
        }
        return texts;
    }

    /** The lines of the page that the visible WebView loaded: its title and table rows. */
    public List<String> webPage() {
        List<String> lines = new ArrayList<>();
        WebView web = (WebView) find(page(), v -> v instanceof WebView, null);
        if (web != null && shadowOf(web).getLastLoadData() != null) {
            String html = URLDecoder.decode(shadowOf(web).getLastLoadData().data, StandardCharsets.UTF_8);
            for (Element line : Jsoup.parse(html).select("b, tr")) {
                lines.add(line.select("th, td").isEmpty() ? line.text() : String.join(" | ", line.select("th, td").eachText()));
            }
        }
        return lines;
    }

    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        return texts;
    }

    public String spoken() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return engine == null ? null : shadowOf(engine).getLastSpokenText();
    }

    /** What the user sees, as text. */
    public String screen() {
        StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        ViewPager pager = activity.findViewById(R.id.pager);
        if (pager != null && pager.getAdapter() != null) {
            screen.append("[tab ").append(pager.getAdapter().getPageTitle(pager.getCurrentItem())).append("]\n");
        }
        for (String text : texts()) {
            screen.append(text).append('\n');
        }
        for (String line : webPage()) {
            screen.append("web: ").append(line).append('\n');
        }
        for (String toast : toasts()) {
            screen.append("toast: ").append(toast).append('\n');
        }
        return screen.append("spoken: ").append(spoken()).append('\n').toString();
    }

    public void screenshot(File png) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper until the app has had no work for a while. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 30000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            if (!shadowOf(getMainLooper()).isIdle() | tick()) {
                quietSince = System.currentTimeMillis();
            } else if (server.quietMillis() >= QUIET && System.currentTimeMillis() - quietSince >= QUIET) {
                return;
            }
        }
    }

    /** Lets this much time pass on the app's clock and the real one. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick();
        }
    }

    /** One short turn of the host: the main looper, the speech engine and a newly started activity. */
    private boolean tick() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        boolean acted = false;
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine != null && engines.add(engine)) {
            shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            acted = true;
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            try {
                start(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            acted = true;
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return acted;
    }

    private void start(ActivityController<? extends Activity> controller) {
        if (!controllers.isEmpty()) {
            controllers.get(controllers.size() - 1).pause().stop();
        }
        controllers.add(controller);
        activity = controller.setup().get();
    }

    /** Ends the activities, the API stand-in and the proxy settings. */
    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).destroy();
        }
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Glide.tearDown();
    }
}
