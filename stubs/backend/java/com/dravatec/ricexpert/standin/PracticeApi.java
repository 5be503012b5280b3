// Stand-in endpoints of area-practice-varieties.md §3.
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

final class PracticeApi {

    private static final String[] LANG = {"mobile_api/", "mobile_api/lang_hindi/", "mobile_api/lang_asami/", "mobile_api/lang_odiya/"};

    private PracticeApi() {
    }

    static void register() throws JSONException {
        JSONObject seed = Backend.seed("practice");
        JSONArray practices = seed.getJSONArray("practices");
        Backend.route("riceapp.example", LANG, "practice_of_package.php", r -> {
            JSONArray result = new JSONArray();
            for (int i = 0; i < practices.length(); i++) {
                JSONObject p = practices.getJSONObject(i);
                result.put(new JSONObject().put("category_id", p.getString("category_id"))
                        .put("category_name", HomeApi.text(p.getJSONObject("category_name"), HomeApi.language(r.path))));
            }
            return Backend.Response.json(new JSONObject().put("result", result));
        });
        Backend.route("riceapp.example", LANG, "search_practice_of_package.php", r -> {
            JSONObject answer = new JSONObject().put("solution", "").put("status", false);
            for (int i = 0; i < practices.length(); i++) {
                JSONObject p = practices.getJSONObject(i);
                if (p.getString("category_id").equals(r.param("category_id"))) {
                    answer.put("solution", HomeApi.text(p.getJSONObject("html"), HomeApi.language(r.path))).put("status", true);
                }
            }
            return Backend.Response.json(new JSONObject().put("result", answer));
        });
        Backend.route("riceapi.example", LANG, "package_of_practice.php", r -> lists(seed, HomeApi.language(r.path)));
        Backend.route("riceapi.example", LANG, "search_package_of_practice.php", r -> varieties(seed, r));
    }

    /** R3: the ten lists in their fixed order, each led by "All" (id "0"); the years come from the varieties. */
    private static Backend.Response lists(JSONObject seed, String language) throws JSONException {
        JSONArray lists = seed.getJSONArray("lists");
        JSONArray result = new JSONArray();
        for (int i = 0; i < lists.length(); i++) {
            JSONObject list = lists.getJSONObject(i);
            JSONArray entries = new JSONArray();
            if (list.has("items")) {
                entries.put(new JSONObject().put(list.getString("name"), HomeApi.text(seed.getJSONObject("all"), language))
                        .put(list.getString("id"), "0"));
                for (int j = 0; j < list.getJSONArray("items").length(); j++) {
                    JSONObject item = list.getJSONArray("items").getJSONObject(j);
                    entries.put(new JSONObject().put(list.getString("name"), HomeApi.text(item.getJSONObject("name"), language))
                            .put(list.getString("id"), item.getString("id")));
                }
            } else {
                TreeSet<String> years = new TreeSet<>();
                JSONArray varieties = seed.getJSONArray("varieties");
                for (int j = 0; j < varieties.length(); j++) {
                    years.add(varieties.getJSONObject(j).getString("year"));
                }
                entries.put(new JSONObject().put("year", "All"));
                for (String year : years) {
                    entries.put(new JSONObject().put("year", year));
                }
            }
            result.put(new JSONObject().put(list.getString("key"), entries));
        }
        return Backend.Response.json(new JSONObject().put("result", result));
    }

    /**
     * R4: one HTML card per variety that meets all ten choices, ordered by name. A choice that is absent, "", "0", "null",
     * or for the year not four digits, means any.
     */
    private static Backend.Response varieties(JSONObject seed, Backend.Request r) throws JSONException {
        String language = HomeApi.language(r.path);
        JSONArray lists = seed.getJSONArray("lists");
        List<JSONObject> matches = new ArrayList<>();
        JSONArray varieties = seed.getJSONArray("varieties");
        for (int i = 0; i < varieties.length(); i++) {
            JSONObject variety = varieties.getJSONObject(i);
            boolean all = true;
            for (int j = 0; j < lists.length(); j++) {
                JSONObject list = lists.getJSONObject(j);
                String wanted = r.param(list.getString("id"));
                boolean any = wanted == null || wanted.matches("|0|null")
                        || list.getString("id").equals("year") && !wanted.matches("\\d{4}");
                all &= any || holds(variety.get(list.getString("field")), wanted);
            }
            if (all) {
                matches.add(variety);
            }
        }
        matches.sort((a, b) -> a.optString("name").compareTo(b.optString("name")));
        JSONArray result = new JSONArray();
        for (JSONObject variety : matches) {
            result.put(new JSONObject().put("solution", card(seed, lists, variety, language)).put("status", true));
        }
        if (matches.isEmpty()) {
            result.put(new JSONObject().put("solution", "").put("status", false));
        }
        return Backend.Response.json(new JSONObject().put("result", result));
    }

    private static String card(JSONObject seed, JSONArray lists, JSONObject v, String language) throws JSONException {
        JSONObject labels = seed.getJSONObject("card");
        JSONArray label = labels.optJSONArray(language) == null ? labels.getJSONArray("English") : labels.getJSONArray(language);
        String[] values = {names(lists, 0, v, language), v.getString("year"), v.getString("duration_days"), v.getString("height_cm"),
                v.getString("yield_t_ha"), names(lists, 7, v, language), names(lists, 6, v, language), names(lists, 1, v, language),
                names(lists, 8, v, language), names(lists, 9, v, language), v.getString("parentage"),
                HomeApi.text(v.getJSONObject("ecology"), language), HomeApi.text(v.getJSONObject("description"), language)};
        StringBuilder html = new StringBuilder("<h2>" + v.getString("name") + "</h2><table border=\"1\" cellpadding=\"4\">");
        for (int i = 0; i < values.length; i++) {
            html.append("<tr><th>").append(label.getString(i)).append("</th><td>").append(values[i]).append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    /** Whether a variety's field (an id or a list of ids) holds the id. */
    private static boolean holds(Object has, String id) throws JSONException {
        if (has instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) has).length(); i++) {
                if (((JSONArray) has).getString(i).equals(id)) {
                    return true;
                }
            }
            return false;
        }
        return has.equals(id);
    }

    /** The names, in the language, of the items of list number index that the variety's field holds. */
    private static String names(JSONArray lists, int index, JSONObject v, String language) throws JSONException {
        JSONObject list = lists.getJSONObject(index);
        Object has = v.get(list.getString("field"));
        List<String> names = new ArrayList<>();
        JSONArray items = list.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            String id = items.getJSONObject(i).getString("id");
            if (holds(has, id)) {
                names.add(HomeApi.text(items.getJSONObject(i).getJSONObject("name"), language));
            }
        }
        return names.isEmpty() ? "-" : String.join(", ", names);
    }
}
