/*
 * All five lists are read in the constructor of the single instance, which runs in the static
 * initializer, so every file is read once, when the class first initializes. A read failure there
 * fails that initialization. Both getters look in the same map, so any of the five ids works with
 * either one, and every caller receives the same unmodifiable list object.
 */
package org.galvovo.libadblockplus.engine_emulation.internal;

import android.support.annotation.IdRes;
import android.util.SparseArray;

import com.mediarium.webbrowser.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The lists bundled with the app, one per R.id: each is a plain text file beside this class, one
 * entry a line, named after its id. They are read once, through the class loader, as no Context
 * is handed in.
 */
public final class VendorAssetsProvider {

    //region Fields

    private static final VendorAssetsProvider INSTANCE = new VendorAssetsProvider();

    /**
     * Keyed by the int resource id; SparseArray.get gives null for an id that was never put.
     */
    private final SparseArray<List<String>> mLists = new SparseArray<>();

    //endregion


    //region Constructors

    private VendorAssetsProvider() {
        // Each put reads its whole file before the next one starts, so a bad file stops
        // construction at that point.
        mLists.put(R.id.adblock__elemhide, readList("adblock__elemhide.txt"));
        mLists.put(R.id.adblock__blacklisted_hosts, readList("adblock__blacklisted_hosts.txt"));
        mLists.put(R.id.adblock__blacklisted_paths, readList("adblock__blacklisted_paths.txt"));
        mLists.put(R.id.adblock__whitelisted_hosts, readList("adblock__whitelisted_hosts.txt"));
        mLists.put(R.id.adblock__whitelisted_paths, readList("adblock__whitelisted_paths.txt"));
    }

    //endregion


    //region Methods

    public static VendorAssetsProvider shared() {
        return INSTANCE;
    } // end of shared()

    /**
     * Returns null for an id other than the five loaded ones.
     */
    public List<String> getUrlFilters(@IdRes int resId) {
        return mLists.get(resId);
    } // end of getUrlFilters()

    public List<String> getCssSelectors(@IdRes int resId) {
        return mLists.get(resId);
    } // end of getCssSelectors()

    //endregion


    //region Private helper methods

    @NotNull
    private static List<String> readList(String fileName) {
        final List<String> entries = new ArrayList<>();
        // The name is resolved relative to this class's package. A missing file gives a null
        // stream, and the InputStreamReader constructor then throws NullPointerException, not the
        // UncheckedIOException below.
        try (InputStream stream = VendorAssetsProvider.class.getResourceAsStream(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are left out
                final String entry = line.trim();
                // Entries are stored trimmed, so "  .ad  " is kept as ".ad" and a whitespace-only
                // line is dropped.
                if (!entry.isEmpty()) {
                    entries.add(entry);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked because the caller is a constructor run from a static
            // initializer, which cannot declare IOException.
            throw new UncheckedIOException(e);
        }
        // The wrapper blocks changes through every caller's reference, which matters because the
        // same list is handed to all of them.
        return Collections.unmodifiableList(entries);
    } // end of readList()

    //endregion


} // end of class
