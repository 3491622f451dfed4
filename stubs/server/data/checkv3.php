{
  "link_live1": "http://data.example/LiveSoccerAppThue/datanews.php",
  "link_live2": "",
  "link_highlight": "",
  "link_news": "",
  "link_troll": "",
  "check_ads": "0"
}
