// Stand-in for FBReaderJ's FBReader activity (the FBReader engine is not served): shows the open book's current page
// as plain text, turns pages on side taps, swipes and volume keys, and tells the host's menu fragment what happens.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenvovel.common.PageChapterOffset;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.ActionCode;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.MiscOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLApplicationWindow;
import org.geometerplus.zlibrary.core.image.ZLFileImage;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

public class FBReader extends AppCompatActivity implements ZLApplicationWindow {
    private static final String MENU_TAG = "fbreader.menu";

    /** Opens book at bookmark if given, else at offset's chapter and start offset, else at its start. */
    public static void openBook(Activity activity, Book book, Bookmark bookmark, String menuFragmentClass,
                                PageChapterOffset offset) {
        final Intent intent = new Intent(FBReaderIntents.Action.VIEW)
                .setClassName(FBReaderIntents.DEFAULT_PACKAGE, FBReader.class.getName())
                .putExtra(FBReaderIntents.Key.BOOK, book != null ? book.getPath() : null)
                .putExtra(FBReaderIntents.Key.MENU_FRAGMENT, menuFragmentClass)
                .putExtra(FBReaderIntents.Key.CHAPTER_OFFSET, offset);
        if (bookmark != null) {
            intent.putExtra(FBReaderIntents.Key.BOOKMARK_CHAPTER, bookmark.Chapter)
                    .putExtra(FBReaderIntents.Key.BOOKMARK_OFFSET, bookmark.Offset);
        }
        activity.startActivity(intent);
    }

    private FBReaderApp myApp;
    private TextView myPage;
    private TextView myMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FBReaderApplication.init(getApplication());
        myApp = (FBReaderApp) FBReaderApp.Instance();
        myApp.addAction(ActionCode.HIDE_MENU, new HideMenuAction(this, myApp));
        myApp.addAction(ActionCode.HIDE_TOC, new HideTOCAction(this, myApp));
        myApp.addAction(ActionCode.SHOW_BOOKMARK, new ShowBookmarkAction(this, myApp));
        myApp.addAction(ActionCode.HIDE_BOOKMARK, new HideBookmarkAction(this, myApp));

        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        // The page is one plain TextView here, with spans only for first-line indents, image
        // labels and the selection; FBReaderJ's activity draws laid-out, styled pages in its own
        // view.
        myPage = new TextView(this);
        myPage.setTextColor(Color.BLACK);
        myPage.setLineSpacing(0, 1.3f);
        root.addView(myPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myMarker = new TextView(this);
        myMarker.setBackgroundColor(0xFFE53935);
        myMarker.setTextColor(Color.WHITE);
        myMarker.setVisibility(View.GONE);
        root.addView(myMarker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        final GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (myApp.MiscOptions.WordTappingAction.getValue() == MiscOptions.WordTappingActionEnum.doNothing) {
                    return;
                }
                final String word = myApp.selectWordAt(myPage.getOffsetForPosition(e.getX(), e.getY()));
                if (word != null) {
                    myApp.fireEvent(ReaderEventType.SingWordLongPress, ReaderEventEntity.setSingWord(word));
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                myApp.turnPage(velocityX < 0);
                return true;
            }
        });
        myPage.setOnTouchListener((v, event) -> gestures.onTouchEvent(event));
        // a click without a place (an accessibility double tap) is a tap in the page's middle: the menu
        myPage.setId(android.R.id.text1);
        myPage.setOnClickListener(v -> showMenu());
        myPage.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                repaint();
            }
        });

        myApp.setWindow(this);
        openFromIntent();

        final String menuClass = getIntent().getStringExtra(FBReaderIntents.Key.MENU_FRAGMENT);
        if (menuClass != null && getSupportFragmentManager().findFragmentByTag(MENU_TAG) == null) {
            final Fragment menu = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), menuClass);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, menu, MENU_TAG)
                    .hide(menu)
                    .commitNow();
        }
    }

    private void openFromIntent() {
        final Intent intent = getIntent();
        final Book book = myApp.Collection.getBookByFile(intent.getStringExtra(FBReaderIntents.Key.BOOK));
        if (book == null) {
            myPage.setText("The book file cannot be found.");
            return;
        }
        String chapter = intent.getStringExtra(FBReaderIntents.Key.BOOKMARK_CHAPTER);
        int offset = intent.getIntExtra(FBReaderIntents.Key.BOOKMARK_OFFSET, 0);
        final PageChapterOffset chapterOffset = intent.getParcelableExtra(FBReaderIntents.Key.CHAPTER_OFFSET);
        if (chapter == null && chapterOffset != null) {
            chapter = chapterOffset.chapter;
            offset = chapterOffset.startOffset;
        }
        try {
            myApp.openBook(book, chapter, offset);
        } catch (Exception e) {
            myPage.setText("The book cannot be opened: " + e.getMessage());
        }
    }

    private void onTap(float x, float y) {
        final String image = imageAt(myPage.getOffsetForPosition(x, y));
        if (image != null) {
            myApp.fireEvent(ReaderEventType.ImageClick, ReaderEventEntity.setImageUrl(image));
        } else if (x < myPage.getWidth() / 3f) {
            myApp.turnPage(false);
        } else if (x > myPage.getWidth() * 2 / 3f) {
            myApp.turnPage(true);
        } else {
            showMenu();
        }
    }

    /** The image URL ("imagefile://" + book path + ":" + entry) of the image label at pageOffset, or null. */
    private String imageAt(int pageOffset) {
        final BookModel model = myApp.getModel();
        final int start = myApp.getPageStart();
        if (model == null || start < 0) {
            return null;
        }
        final int at = start + pageOffset;
        for (BookModel.Image image : model.Chapters.get(myApp.getChapterIndex()).Images) {
            if (image.Start <= at && at < image.End) {
                return new ZLFileImage(myApp.getCurrentBook().getPath(), image.EntryName).getURI();
            }
        }
        return null;
    }

    private void showMenu() {
        myApp.fireEvent(ReaderEventType.MENU, ReaderEventEntity.setMenuStatus(1));
        myApp.fireEvent(ReaderEventType.Fullscreen, ReaderEventEntity.setFullscreenFlag(0));
    }

    public void hideMenu() {
        myApp.fireEvent(ReaderEventType.MENU, ReaderEventEntity.setMenuStatus(0));
        myApp.fireEvent(ReaderEventType.Fullscreen, ReaderEventEntity.setFullscreenFlag(1));
    }

    /** The contents are shown inside the menu, so hiding them hides the menu. */
    public void hideTOC() {
        hideMenu();
    }

    public void showMarker(Bookmark bookmark) {
        myMarker.setText(bookmark.getText());
        myMarker.setVisibility(View.VISIBLE);
    }

    public void hideMarker() {
        myMarker.setVisibility(View.GONE);
    }

    @Override
    public void close() {
        runOnUiThread(this::finish);
    }

    @Override
    public void repaint() {
        runOnUiThread(this::render);
    }

    private void render() {
        if (myApp.getWindow() != this || myApp.getModel() == null) {
            return;
        }
        final float density = getResources().getDisplayMetrics().density;
        final int fontSize = myApp.FontSizeOption.getValue();
        final int side = (int) (16 * density);
        myPage.setPadding(side, myApp.TopMarginOption.getValue() + side, side, side);
        myPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        final int width = myPage.getWidth() - 2 * side;
        final int height = myPage.getHeight() - myPage.getPaddingTop() - side;
        if (width > 0 && height > 0) {
            final Paint paint = myPage.getPaint();
            // Page capacity is only estimated here, while FBReaderJ lays each page out exactly.
            // For example, a text area 900 px wide and 1300 px high, with font size 40 and an
            // average character 18 px wide, holds 25 lines of 50 characters, and 25 * 50 * 0.85
            // gives 1062 characters.
            final float charWidth = Math.max(1f, paint.measureText("abcdefghij klmnopqrstuvwxyz") / 27f);
            final int lines = (int) (height / (fontSize * 1.3f));
            myApp.setPageCapacity((int) (lines * (width / charWidth) * 0.85f));
        }
        final String text = myApp.getPageText();
        final SpannableString page = new SpannableString(text);
        final int indent = myApp.FirstLineIndentOption.getValue();
        final String chapterText = myApp.getModel().Chapters.get(myApp.getChapterIndex()).Text;
        final int start = myApp.getPageStart();
        for (int i = 0; i < text.length(); ++i) {
            if (start + i == 0 || chapterText.charAt(start + i - 1) == '\n') {
                final int eol = text.indexOf('\n', i);
                page.setSpan(new LeadingMarginSpan.Standard(indent, 0), i, eol >= 0 ? eol : text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (BookModel.Image image : myApp.getModel().Chapters.get(myApp.getChapterIndex()).Images) {
            final int s = Math.max(image.Start - start, 0);
            final int e = Math.min(image.End - start, text.length());
            if (s < e) {
                page.setSpan(new UnderlineSpan(), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        final int[] selection = myApp.getPageSelection();
        if (selection != null) {
            page.setSpan(new BackgroundColorSpan(0xFF90CAF9), selection[0], selection[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        myPage.setText(page);
        final int level = ZLAndroidApplication.library().ScreenBrightnessLevelOption.getValue();
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.screenBrightness = level == 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : level / 100f;
        getWindow().setAttributes(attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final String action = myApp.keyBindings().getBinding(keyCode, false);
        if (!ZLApplication.NoAction.equals(action) && myApp.isActionEnabled(action)) {
            myApp.runAction(action);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myApp.setWindow(this);
        render();
        myApp.fireEvent(ReaderEventType.Lifecycle, ReaderEventEntity.setLifecycle("onResume"));
    }

    @Override
    protected void onStop() {
        myApp.fireEvent(ReaderEventType.Lifecycle, ReaderEventEntity.setLifecycle("onStop"));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        myApp.fireEvent(ReaderEventType.Lifecycle, ReaderEventEntity.setLifecycle("onDestroy"));
        if (myApp.getWindow() == this) {
            myApp.setWindow(null);
        }
        super.onDestroy();
    }
}
