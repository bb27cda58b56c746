package kazer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in : kazer.org, qui ne sert plus. Serveur HTTP sur 127.0.0.1 qui rend /tvguide.xml?u=CLE
 * depuis le fichier CLE.xml d'un dossier de guides, et refuse (404) une clé inconnue. Le client y
 * passe par le proxy HTTP de la JVM (http.proxyHost, http.proxyPort), l'URL du code restant telle
 * quelle.
 */
public class ServeurKazer {

    private final HttpServer serveur;

    public ServeurKazer(File guides) throws IOException {
        serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serveur.createContext("/tvguide.xml", echange -> {
            String requete = echange.getRequestURI().getRawQuery();
            String cle = requete != null && requete.startsWith("u=") ? requete.substring(2) : "";
            File guide = new File(guides, cle + ".xml");
            if (cle.isEmpty() || !guide.getParentFile().equals(guides) || !guide.isFile()) {
                echange.sendResponseHeaders(404, -1);
            } else {
                echange.sendResponseHeaders(200, guide.length());
                try (OutputStream sortie = echange.getResponseBody()) {
                    Files.copy(guide.toPath(), sortie);
                }
            }
            echange.close();
        });
        serveur.start();
    }

    public int port() {
        return serveur.getAddress().getPort();
    }

    public void arreter() {
        serveur.stop(0);
    }
}
