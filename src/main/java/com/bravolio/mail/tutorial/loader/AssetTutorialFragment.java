/*
 * Builds the tutorial's pages from a JSON array of step names stored in the app's asset file
 * tutorial.json. createPages reads and parses that array, then for each name looks up three
 * resources by a naming rule (a drawable and two strings) and wraps their ids in an
 * ImageTutorialPage. A missing asset, malformed JSON or unresolved resource aborts the whole load
 * with an IllegalStateException. Pages therefore come out all or nothing, in array order.
 */
package com.bravolio.mail.tutorial.loader;

import android.content.Context;
import android.widget.ImageView;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.bravolio.mail.tutorial.ImageTutorialPage;
import com.bravolio.mail.tutorial.TutorialFragment;
import com.bravolio.mail.tutorial.TutorialPage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Load tutorial content from android assets
 */
public class AssetTutorialFragment extends TutorialFragment {
  private int titleResourceId(final String tutorialName) throws Exception {
    return stringResourceId(buildResourceKey(tutorialName, "title"));
  }

  /**
   * The try-with-resources closes reader and stream even when reading fails, and the text is
   * decoded as UTF-8.
   */
  private String readTutorialJson() throws IOException {
    try (final InputStream inputStream = getContext().getAssets().open("tutorial.json");
         final InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8)) {
      return CharStreams.toString(reader);
    }
  }

  private List<String> loadTutorialNames() throws Exception {
    return parseTutorialNames(readTutorialJson());
  }

  /**
   * Expects a top-level array, so ["inbox","compose"] gives two names in that order; an empty
   * array yields an empty list and so no pages.
   */
  private List<String> parseTutorialNames(final String tutorialJson) throws JSONException {
    final List<String> stepNames = new ArrayList<>();
    final JSONArray stepsArray = new JSONArray(tutorialJson);
    for (int idx = 0; idx < stepsArray.length(); idx++) {
      stepNames.add(stepsArray.getString(idx));
    }
    return stepNames;
  }

  /**
   * All three ids are resolved up front, so a step missing any of its resources fails here rather
   * than when the page is shown.
   */
  private TutorialPage createStep(final String name) throws Exception {
    final int image = imageResourceId(name);
    final int title = titleResourceId(name);
    final int description = descriptionResourceId(name);

    return new ImageTutorialPage() {
      @Override
      public int getTitleId() {
        return title;
      }

      @Override
      public int getTextId() {
        return description;
      }

      @Override
      public void populateImage(final Context context, final ImageView imageView) {
        imageView.setImageResource(image);
      }
    };
  }

  private int descriptionResourceId(final String tutorialName) throws Exception {
    return stringResourceId(buildResourceKey(tutorialName, "desc"));
  }

  private int imageResourceId(final String tutorialName) throws Exception {
    return resolveResourceId(buildResourceKey(tutorialName, "img"), "drawable");
  }

  /**
   * getIdentifier returns 0 when nothing matches the name, type and package, so 0 is turned into
   * an exception naming the expected R field.
   */
  private int resolveResourceId(final String resourceKey, final String resourceType) throws Exception {
    final int identifier = getContext().getResources().getIdentifier(resourceKey, resourceType, getContext().getPackageName());
    if (identifier == 0) {
      throw new Exception("unable to find resource: R." + resourceType + "." + resourceKey);
    }
    return identifier;
  }

  /**
   * For step "inbox" and type "img" this gives "tutorial_inbox_img", which imageResourceId looks
   * up as R.drawable.tutorial_inbox_img.
   */
  private String buildResourceKey(final String tutorialName, final String type) {
    return "tutorial_" + tutorialName + "_" + type;
  }

  /**
   * The argument is an already built key such as tutorial_inbox_title, resolved as a string
   * resource.
   */
  private int stringResourceId(final String tutorialName) throws Exception {
    return resolveResourceId(tutorialName, "string");
  }

  /**
   * Create page views for stored tutorial steps
   *
   * @return list of pages
   */
  @Override
  protected List<TutorialPage> createPages() {
    // Failures from reading, parsing or resolving are wrapped together, so one bad step means no
    // page list is returned.
    try {
      final List<String> stepNames = loadTutorialNames();
      final List<TutorialPage> pageList = new ArrayList<>();

      for (final String stepName : stepNames) {
        pageList.add(createStep(stepName));
      }

      return pageList;
    } catch (final Exception e) {
      throw new IllegalStateException("unable to load tutorial", e);
    }
  }

}
