// Stand-in endpoints of area-pest-solution.md §3: the picker lists, pesticides, formulations,
// sprayers, and the dose calculation (JSON and printable page) worked out from the seed.
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

final class PestApi {

    static final String HOST = "advisory.example";
    private static JSONObject seed;

    private interface Filter {
        boolean keep(JSONObject item) throws Exception;
    }

    private PestApi() {
    }

    static void register() {
        seed = Backend.seed("pest");
        String[] folders = {"mobile_api/", "mobile_api/lang_hindi/", "mobile_api/lang_asami/", "mobile_api/lang_odiya/"};
        Backend.route(HOST, folders, "advisory_category.php", r -> list(r, "categories", c -> true));
        Backend.route(HOST, folders, "advisory_crop_stage.php", r -> list(r, "crop_stages", s -> {
            JSONArray pests = seed.getJSONArray("pests");
            for (int i = 0; i < pests.length(); i++) {
                if (at(pests.getJSONObject(i), r.param("category_id"), s.getString("id"))) {
                    return true;
                }
            }
            return false;
        }));
        Backend.route(HOST, folders, "advisory_pest.php",
                r -> list(r, "pests", p -> at(p, r.param("category_id"), r.param("crop_stage_id"))));
        Backend.route(HOST, folders, "advisory_pesticide.php", r -> {
            JSONObject pest = find("pests", r.param("pest_id"));
            return list(r, "pesticides", p -> pest != null && contains(pest.getJSONArray("pesticide_ids"), p.getString("id")));
        });
        Backend.route(HOST, folders, "advisory_formulation.php",
                r -> list(r, "formulations", f -> f.getString("pesticide_id").equals(r.param("pesticide_id"))));
        Backend.route(HOST, folders, "advisory_sprayer.php", r -> list(r, "sprayers", s -> true));
        Backend.route(HOST, folders, "advisory_calculation.php",
                r -> "1".equals(r.query.get("print")) ? page(r) : Backend.Response.json(calculation(r)));
        Backend.folder(HOST, "/admin/upload/advisory/", r -> Backend.Response.picture(r.path));
        Backend.folder(HOST, "/video/", r -> {
            JSONArray formulations = seed.getJSONArray("formulations");
            for (int i = 0; i < formulations.length(); i++) {
                if (formulations.getJSONObject(i).getString("video_link").endsWith(r.path)) {
                    return Backend.Response.text("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                            + name(formulations.getJSONObject(i), r) + "</h3><video controls width=\"100%\" src=\"https://"
                            + HOST + r.path.replace(".html", ".mp4") + "\"></video></body></html>", "text/html");
                }
            }
            return null;
        });
    }

    /** Q1-Q6: the seed rows the filter keeps, with the fields the app reads. */
    private static Backend.Response list(Backend.Request r, String kind, Filter filter) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray items = seed.getJSONArray(kind);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (filter.keep(item)) {
                JSONObject row = new JSONObject().put("id", item.getString("id")).put("name", name(item, r))
                        .put("image", item.getString("image"));
                for (String key : new String[]{"qty", "video_link", "water_quantity"}) {
                    if (item.has(key)) {
                        row.put(key, item.getString(key));
                    }
                }
                result.put(row);
            }
        }
        return Backend.Response.json(new JSONObject().put("base_url", "https://" + HOST + "/")
                .put("image_path", seed.getString("image_path")).put("result", result));
    }

    /** Q7: the dose lines, the pest's solution, the pesticide's precautions, picture and video. */
    private static JSONObject calculation(Backend.Request r) throws Exception {
        JSONObject pest = find("pests", r.param("pest_id"));
        JSONObject pesticide = find("pesticides", r.param("pesticide_id"));
        JSONObject formulation = find("formulations", r.param("formulation_id"));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return new JSONObject().put("message", message(r, formulation))
                .put("description", pesticide == null ? "" : FertApi.text(seed, "precautions", r)
                        .replace("{days}", pesticide.getString("waiting_days")))
                .put("pdf_path", "https://" + HOST + r.path + query + "&print=1")
                .put("related_solution", pest == null ? "" : FertApi.text(pest, "solution_html", r))
                .put("video_link", formulation == null ? "" : formulation.getString("video_link"))
                .put("image", pest == null ? "" : seed.getString("image_path") + pest.getString("image"));
    }

    private static String message(Backend.Request r, JSONObject formulation) throws Exception {
        int unit = FertApi.integer(r.param("area_unit"));
        double area = FertApi.decimal(r.param("area"));
        if (unit < 1 || unit > 5 || !(area > 0)) {
            return label("bad_area", r);
        }
        if (formulation == null) {
            return label("no_formulation", r);
        }
        double ha = area * FertApi.HECTARES[unit];
        double dose = formulation.getDouble("dose_per_ha");
        double water = FertApi.decimal(formulation.getString("water_quantity"));
        String doseUnit = formulation.getString("dose_unit");
        String total = label("total", r) + " " + FertApi.fmt(ha) + " ha: " + amount(dose * ha, doseUnit);
        if (!(water > 0)) {
            return total + "; " + label("broadcast", r);
        }
        String lines = total + "<br>" + label("water", r) + ": " + FertApi.fmt(water * ha) + " L";
        JSONObject sprayer = find("sprayers", r.param("sprayer_id"));
        if (sprayer == null) {
            return lines;
        }
        double tank = sprayer.getDouble("qty");
        return label("per_tank", r) + " (" + sprayer.getString("qty") + " L): " + amount(dose * tank / water, doseUnit)
                + "<br>" + label("tanks", r) + ": " + (int) Math.ceil(water * ha / tank) + "<br>" + lines;
    }

    /** Q8: one A5 column with the inputs, the dose lines, solution, precautions, picture and video link. */
    private static Backend.Response page(Backend.Request r) throws Exception {
        JSONObject reply = calculation(r);
        JSONObject formulation = find("formulations", r.param("formulation_id"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body style=\"max-width:148mm\"><h3>Pest and disease solution</h3><p>").append(LocalDate.now()).append("</p><p>");
        String[][] inputs = {{"categories", "category_id", "Category"}, {"crop_stages", "crop_stage_id", "Crop stage"},
                {"pests", "pest_id", "Pest"}, {"pesticides", "pesticide_id", "Pesticide"},
                {"formulations", "formulation_id", "Formulation"}, {"sprayers", "sprayer_id", "Sprayer"}};
        boolean sprayed = formulation != null && FertApi.decimal(formulation.getString("water_quantity")) > 0;
        for (String[] input : inputs) {
            JSONObject item = find(input[0], r.param(input[1]));
            if (item != null && (sprayed || !input[0].equals("sprayers"))) {
                html.append(input[2]).append(": ").append(name(item, r)).append("<br>");
            }
        }
        int unit = FertApi.integer(r.param("area_unit"));
        if (unit >= 1 && unit <= 5 && FertApi.decimal(r.param("area")) > 0) {
            html.append("Area: ").append(r.param("area").trim()).append(' ').append(FertApi.UNITS[unit])
                    .append(String.format(Locale.US, " = %.4f ha", FertApi.decimal(r.param("area")) * FertApi.HECTARES[unit]));
        }
        html.append("</p><p>").append(reply.getString("message")).append("</p><h4>Solution</h4><p>")
                .append(reply.getString("related_solution")).append("</p><h4>Precautions</h4>").append(reply.getString("description"));
        if (!reply.getString("image").isEmpty()) {
            html.append("<p><img src=\"").append(reply.getString("image")).append("\" style=\"max-width:100%\"></p>");
        }
        if (!reply.getString("video_link").isEmpty()) {
            html.append("<p>Video: <a href=\"").append(reply.getString("video_link")).append("\">")
                    .append(reply.getString("video_link")).append("</a></p>");
        }
        return Backend.Response.text(html.append("</body></html>").toString(), "text/html");
    }

    /** ml or g, shown in L or kg from 1000 on. */
    private static String amount(double value, String unit) {
        return value >= 1000 ? FertApi.fmt(value / 1000) + (unit.equals("g") ? " kg" : " L") : FertApi.fmt(value) + " " + unit;
    }

    /** A formulation is named by its pesticide and grade, e.g. "Tricyclazole 75 WP". */
    private static String name(JSONObject item, Backend.Request r) throws Exception {
        return item.has("grade") ? FertApi.text(find("pesticides", item.getString("pesticide_id")), "name", r) + " "
                + item.getString("grade") : FertApi.text(item, "name", r);
    }

    private static String label(String key, Backend.Request r) throws Exception {
        return FertApi.text(seed.getJSONObject("labels"), key, r);
    }

    private static boolean at(JSONObject pest, String category, String stage) throws Exception {
        return pest.getString("category_id").equals(category) && contains(pest.getJSONArray("crop_stage_ids"), stage);
    }

    private static boolean contains(JSONArray ids, String id) throws Exception {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getString(i).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject find(String kind, String id) throws Exception {
        return FertApi.find(seed.getJSONArray(kind), id);
    }
}
