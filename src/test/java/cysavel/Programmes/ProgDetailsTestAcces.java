package cysavel.Programmes;

/** Les détails d'un programme ouverts depuis la liste, pour les tests d'autres paquets. */
public class ProgDetailsTestAcces {
    public static ProgDetails details(String titre) throws Exception {
        return ProgDetailsTest.details(titre);
    }
}
