/*
 * Checks FBReaderApp's page-turn actions. It registers recording actions under the selection ids
 * and a listener that logs each event, then runs PageTurnStartAction and PageChangedAction through
 * checkAndRun. The shared log shows which actions ran and in what order relative to the listener
 * call.
 */
package org.geometerplus.fbreader.fbreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.ReaderEventType;
import org.geometerplus.fbreader.book.BookCollection;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading log is posted on PageChanged from the page PageTurnStart recorded; both come from these actions. */
@RunWith(RobolectricTestRunner.class) // the app's page turns post to the main looper
public class ReaderPageActionsTest {

    /**
     * isEnabled returns the fixed flag and run only appends name, so the log shows whether and
     * when the app ran the action.
     */
    private static ZLApplication.ZLAction recording(List<String> log, String name, boolean enabled) {
        return new ZLApplication.ZLAction() {
            @Override
            public boolean isEnabled() {
                return enabled;
            }

            @Override
            protected void run(Object... params) {
                log.add(name);
            }
        };
    }

    @Test
    public void pageTurnStartClearsAShownSelectionBeforeTellingTheListener() {
        FBReaderApp app = new FBReaderApp(new BookCollection());
        List<String> log = new ArrayList<>();
        app.addAction("selectionShowPanel", recording(log, "show", true));
        app.addAction("selectionClear", recording(log, "clear", true));
        app.addAction("selectionHidePanel", recording(log, "hide", true));
        // Logs the event type and the argument count, for example PageTurnStart/0 for a call
        // without arguments.
        app.readerEventListener = (type, objects) -> log.add(type + "/" + objects.length);

        new PageTurnStartAction(app).checkAndRun();
        // With the panel shown, the selection is cleared and the panel hidden before the listener
        // hears of the event. The show action is only checked, not run.
        assertEquals(List.of("clear", "hide", "PageTurnStart/0"), log);

        log.clear();
        // Re-adding the id replaces the action, so the panel now counts as hidden and neither
        // clear nor hide runs.
        app.addAction("selectionShowPanel", recording(log, "show", false));
        new PageTurnStartAction(app).checkAndRun();
        assertEquals(List.of("PageTurnStart/0"), log);
    }

    @Test
    public void pageChangedPassesTheDirectionAndIsDroppedWithoutListener() {
        FBReaderApp app = new FBReaderApp(new BookCollection());
        List<Object[]> events = new ArrayList<>();
        app.readerEventListener = (type, objects) -> {
            assertEquals(ReaderEventType.PageChanged, type);
            events.add(objects);
        };
        new PageChangedAction(app).checkAndRun(ZLViewEnums.PageIndex.next);
        // The direction given to checkAndRun reaches the listener as its only object.
        assertArrayEquals(new Object[]{ZLViewEnums.PageIndex.next}, events.get(0));

        app.readerEventListener = null;
        new PageChangedAction(app).checkAndRun(ZLViewEnums.PageIndex.previous);
        // Without a listener the event is dropped quietly: there is no exception and no new entry.
        assertEquals(1, events.size());
    }
}
