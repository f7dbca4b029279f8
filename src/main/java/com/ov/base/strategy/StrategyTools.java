/*
 * Reads and writes JSON text in files under the directory given by b_2.a.getFilesDir().
 * loadConfigFromLocal parses a file into a Strategy with Gson, and saveToFile writes a
 * JsonObject's text to a file. Failures in either are only printed as a stack trace: loading then
 * returns null, and saving leaves nothing to report. A file saved under a name can be loaded back
 * under the same name.
 */
package com.ov.base.strategy;

import androidx.media.b_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.annotation.Keep;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

@Keep
public class StrategyTools {
    
    /**
     * 加载本地的策略
     */
    public static Strategy loadConfigFromLocal(String fileName) {
        try {
            Gson gson = new Gson();
            // A missing file makes the FileReader throw, which the catch below turns into a null
            // result.
            File jsonFile = new File(b_2.a.getFilesDir(), fileName);
            FileReader fileReader = new FileReader(jsonFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    // Every line, the last included, gets a "\n" appended. That extra trailing
                    // whitespace does not affect JSON parsing.
                    stringBuilder.append(line).append("\n");
                }
            } finally {
                bufferedReader.close();
            }
            String json = stringBuilder.toString();
            
            // Fails with an exception unless the content is a JSON object
            String temp = json;
            JsonObject jsonObject = new JsonParser().parse(temp).getAsJsonObject();
            return gson.fromJson(json, Strategy.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveToFile(JsonObject json, String fileName) {
        try {
            String jsonString = json.toString();

            File jsonFile = new File(b_2.a.getFilesDir(), fileName);
            // FileWriter without an append flag replaces any existing content. Both the writer and
            // the FileReader in loadConfigFromLocal use the platform default charset.
            FileWriter fileWriter = new FileWriter(jsonFile);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

            try {
                bufferedWriter.write(jsonString);
            } finally {
                bufferedWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
