// Stand-in endpoints of area-info-news.md §3.
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONObject;

final class InfoApi {

    private InfoApi() {
    }

    static void register() {
        JSONObject seed = Backend.seed("info");
        // E1-E3: one static page by page number, in the folder's language; none when it has no such page
        Backend.Handler page = r -> {
            JSONObject text = seed.getJSONObject("pages").optJSONObject(String.valueOf(r.query.get("page")));
            text = text == null ? null : text.optJSONObject(HomeApi.language(r.path));
            return result(text == null ? new JSONArray() : new JSONArray().put(text));
        };
        Backend.route("riceportal.example", new String[]{"mobile_api/", "mobile_api/lang_hindi/",
                "mobile_api/lang_asami/", "mobile_api/lang_odiya/"}, "staticpage.php", page);
        Backend.route("nrri.in", nrri(), "staticpage.php", page);
        Backend.route("content-api.example", plain(), "staticpage.php", page);
        Backend.route("ricenews.example", plain(), "news.php",
                r -> result(texts(seed.getJSONArray("news"), "type", r.query.get("type"), r.path)));
        Backend.route("nrri.in", nrri(), "govt_scheme_category.php",
                r -> result(names(seed.getJSONArray("scheme_categories"), "name", r.path)));
        Backend.route("nrri.in", nrri(), "govt_scheme.php",
                r -> result(texts(seed.getJSONArray("schemes"), "category", r.query.get("schemeCtgId"), r.path)));
        Backend.route("riceapp.example", "/mobile_api/video_category.php", r -> Backend.Response.json(
                new JSONObject().put("status", "success").put("result", seed.getJSONArray("video_categories"))));
        Backend.route("riceinfo.example", plain(), "parent_categories.php",
                r -> result(names(seed.getJSONArray("faq_categories"), "catname", r.path)));
        Backend.route("faq-service.example", new String[]{"mobile_api/", "mobile_api/lang_hindi/",
                "mobile_api/lang_asami/", "mobile_api/lang_odiya/"}, "faqs.php",
                r -> result(texts(seed.getJSONArray("faqs"), "category", r.query.get("category_id"), r.path)));
        Backend.route("ricedata.example", new String[]{"mobile_api/", "mobile_api/lang_hindi/",
                "mobile_api/lang_asami/", "mobile_api/lang_odiya/"}, "team.php", r -> team(seed, HomeApi.language(r.path)));
        Backend.folder("rice-institute.example", "/admin/upload/team/", r -> Backend.Response.picture(r.path));
    }

    private static String[] nrri() {
        return new String[]{"mobile_api/", "mobile_api/nrri_hindi/", "mobile_api/nrri_asami/", "mobile_api/nrri_odiya/"};
    }

    private static String[] plain() {
        return new String[]{"mobile_api/", "mobile_api/hindi/", "mobile_api/asami/", "mobile_api/odiya/"};
    }

    private static Backend.Response result(JSONArray result) throws Exception {
        return Backend.Response.json(new JSONObject().put("result", result));
    }

    /** The texts, in the folder's language, of the items whose key field equals value. */
    private static JSONArray texts(JSONArray items, String key, String value, String path) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getString(key).equals(value)) {
                result.put(item.getJSONObject(HomeApi.language(path)));
            }
        }
        return result;
    }

    /** Each item's id with its name in the folder's language. */
    private static JSONArray names(JSONArray items, String field, String path) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            result.put(new JSONObject().put("id", item.getString("id")).put(field, item.getString(HomeApi.language(path))));
        }
        return result;
    }

    private static Backend.Response team(JSONObject seed, String language) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray categories = seed.getJSONArray("team");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray team = new JSONArray();
            JSONArray members = category.getJSONArray("members");
            for (int j = 0; j < members.length(); j++) {
                JSONObject m = members.getJSONObject(j);
                team.put(new JSONObject().put("image", m.getString("image")).put("name", m.getString("name"))
                        .put("designation", m.getJSONObject("designation").getString(language))
                        .put("email", m.getString("email")).put("phone_no", m.getString("phone_no")));
            }
            result.put(new JSONObject().put("category_name", category.getJSONObject("category_name").getString(language))
                    .put("team", team));
        }
        return Backend.Response.json(new JSONObject().put("team_header",
                seed.getJSONObject("team_header").getString(language)).put("result", result));
    }
}
