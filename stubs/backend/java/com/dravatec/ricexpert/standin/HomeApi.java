// Stand-in endpoints of the home and content area (area-home-content.md §3).
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

final class HomeApi {

    static final String PORTAL = "agri-portal.example";

    private HomeApi() {
    }

    /** The language whose texts a folder serves: English at the top, Odia in the odiya folders. */
    static String language(String path) {
        if (path.contains("hindi")) {
            return "hindi";
        }
        if (path.contains("asami")) {
            return "asami";
        }
        return path.contains("odiya") ? "Odiya" : "English";
    }

    /** The text of a language, else the English one. */
    static String text(JSONObject texts, String language) {
        return texts.optString(language, texts.optString("English"));
    }

    /** The first seed category whose field key equals value, or null (key "parent" finds a child). */
    private static JSONObject find(JSONArray categories, String key, String value) throws JSONException {
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getString(key).equals(value)) {
                return categories.getJSONObject(i);
            }
        }
        return null;
    }

    static void register() throws JSONException {
        JSONObject seed = Backend.seed("home");
        String[] portal = {"mobile_api/", "mobile_api/portal_hindi/", "mobile_api/portal_asami/", "mobile_api/portal_odiya/"};
        Backend.route(PORTAL, portal, "parent_categories.php", r -> {
            JSONArray result = new JSONArray();
            JSONArray categories = seed.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                if (c.getString("parent").equals("0")) {
                    result.put(new JSONObject().put("id", c.getString("id"))
                            .put("catname", c.getJSONObject("name").getString(language(r.path)))
                            .put("short_image", c.getString("short_image")));
                }
            }
            return Backend.Response.json(new JSONObject().put("result", result));
        });
        Backend.Handler headline = r -> {
            String name = seed.getJSONObject("headline").optString(language(r.path), "");
            return Backend.Response.json(new JSONObject().put("status", name.isEmpty() ? 0 : 1)
                    .put("result", new JSONObject().put("name", name)));
        };
        Backend.route(PORTAL, new String[]{"mobile_api/", "mobile_api/portal_hindi/", "mobile_api/portal_asami/"},
                "home_news.php", headline);
        Backend.route(PORTAL, "/mobile_api/portal_odiya/home_odiya.php", headline);
        Backend.route(PORTAL, "/mobile_api/portal_version.json",
                r -> Backend.Response.json(seed.getJSONObject("portal_version")));
        Backend.folder(PORTAL, "/admin/upload/category/", r -> Backend.Response.picture(r.path));
        registerContent(seed.getJSONArray("categories"));
    }

    /** E4-E9: sub-categories, content images and text, search, feedback (area-home-content.md §3). */
    private static void registerContent(JSONArray categories) throws JSONException {
        Backend.Handler children = r -> {
            String parent = r.param("parent_id");
            JSONObject of = find(categories, "id", parent);
            JSONArray result = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                if (c.getString("parent").equals(parent)) {
                    result.put(new JSONObject().put("id", c.getString("id"))
                            .put("catname", text(c.getJSONObject("name"), language(r.path)))
                            .put("is_sub", find(categories, "parent", c.getString("id")) == null ? 0 : 1));
                }
            }
            return Backend.Response.json(new JSONObject().put("result", result)
                    .put("banner_image", of == null ? "" : of.optString("banner_image")));
        };
        String[] sub = {"mobile_api/", "mobile_api/hindi/", "mobile_api/asami/", "mobile_api/odiya/"};
        Backend.route("riceapp.example", sub, "sub_category.php", children);
        Backend.route("content.example", sub, "sub_category.php", children);
        Backend.folder("riceapp.example", "/admin/upload/category/", r -> Backend.Response.picture(r.path));

        String[] api = {"mobile_api/", "mobile_api/api_hindi/", "mobile_api/api_asami/", "mobile_api/api_odiya/"};
        Backend.route("ricedata.example", api, "content_images.php", r -> {
            JSONObject c = find(categories, "id", r.param("category"));
            JSONArray images = c == null ? new JSONArray() : c.optJSONArray("images");
            JSONArray result = new JSONArray();
            for (int i = 0; images != null && i < images.length(); i++) {
                result.put(new JSONObject().put("image", images.getJSONObject(i).getString("image"))
                        .put("caption", text(images.getJSONObject(i).getJSONObject("caption"), language(r.path))));
            }
            return Backend.Response.json(new JSONObject().put("result", result));
        });
        Backend.route("ricedata.example", api, "content.php", r -> {
            JSONObject c = find(categories, "id", r.param("category"));
            JSONObject answer = new JSONObject();
            if (c != null && c.has("content")) {
                answer.put("result", new JSONArray().put(new JSONObject()
                        .put("content", text(c.getJSONObject("content"), language(r.path)))));
            }
            return Backend.Response.json(answer);
        });
        Backend.folder("nrri.in", "/admin/upload/content/thumb/", r -> Backend.Response.picture(r.path));

        String[] app = {"mobile_api/", "mobile_api/app_hindi/", "mobile_api/app_asami/", "mobile_api/app_odiya/"};
        Backend.route("ricedata.example", app, "search.php", r -> {
            String wanted = r.param("search").toLowerCase(Locale.ROOT);
            JSONArray result = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                String name = text(c.getJSONObject("name"), language(r.path));
                String content = c.has("content") ? text(c.getJSONObject("content"), language(r.path)) : "";
                if (find(categories, "parent", c.getString("id")) == null
                        && (name + " " + content.replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT).contains(wanted)) {
                    result.put(new JSONObject().put("id", c.getString("id")).put("title", name));
                }
            }
            return result.length() == 0 ? Backend.Response.text("no result", "text/plain")
                    : Backend.Response.json(new JSONObject().put("result", result));
        });

        Backend.route("feedback.example", sub, "user_feedback.php", r -> {
            Backend.store("feedback", new JSONObject(r.form).put("language", language(r.path)));
            return Backend.Response.json(new JSONObject().put("status", 1).put("id", Backend.stored("feedback").size()));
        });
    }
}
